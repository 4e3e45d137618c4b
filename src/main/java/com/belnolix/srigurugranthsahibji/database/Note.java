/*
 * Carries a row's values as plain strings with getters only. Nothing here checks or converts them,
 * so page, line and chapter numbers stay the text they were stored as.
 */
package com.belnolix.srigurugranthsahibji.database;

/**
 * One row of the "employees" table: a reading session of the Sehaj Path Diary, in the table's
 * column order.
 */
public class Note {
    /**
     * The AUTOINCREMENT key of the row, the only non-text column.
     */
    int id;
    /**
     * end is empty while a session is still running, which the diary list shows as Started....
     * timestamp holds the joiningdate column, the day the add form writes as dd-MM-yyyy.
     */
    String start, end, page_start, page_end, line_start, line_end, chapter_start, chapter_end, timestamp;

    public Note(int id, String start, String end, String page_start, String page_end, String line_start,
                String line_end, String chapter_start, String chapter_end, String timestamp) {
        this.id = id;
        this.start = start;
        this.end = end;
        this.page_start = page_start;
        this.page_end = page_end;
        this.line_start = line_start;
        this.line_end = line_end;
        this.chapter_start = chapter_start;
        this.chapter_end = chapter_end;
        this.timestamp = timestamp;
    }

    public int getId() {
        return id;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public String getPage_start() {
        return page_start;
    }

    public String getPage_end() {
        return page_end;
    }

    public String getLine_start() {
        return line_start;
    }

    public String getLine_end() {
        return line_end;
    }

    public String getChapter_start() {
        return chapter_start;
    }

    public String getChapter_end() {
        return chapter_end;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
