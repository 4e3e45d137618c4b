/*
 * Drives the Sehaj Path Diary through its real UI under Robolectric. It covers the add and edit
 * forms, the required-field alert, the time-spent text of the review dialog, deletion with its
 * restart when the list becomes empty, and Rvadapter over the same database. Helpers read views
 * from either a dialog or a row. insert writes rows straight into the activity's database, after
 * which the adapter must be reloaded before the rows appear. Each test expects the employees table
 * to start empty.
 */
package com.belnolix.srigurugranthsahibji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.belnolix.srigurugranthsahibji.database.Note;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DiaryTest {
    List activity;
    ListView list;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(List.class);
        list = activity.findViewById(R.id.listViewEmployees);
    }

    View row(int position) {
        // populateItems makes the ListView create its child rows from the adapter, which
        // getChildAt needs; it runs on every call because the rows change after each reload.
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }

    static String text(Object parent, int id) {
        View view = parent instanceof Dialog ? ((Dialog) parent).findViewById(id) : ((View) parent).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    static void type(Dialog form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Adds a session through the form, starting on page 5, and returns its start time. */
    String addSession() {
        activity.findViewById(R.id.add).performClick();
        Dialog form = latestDialog();
        assertEquals("", text(form, R.id.end));
        type(form, R.id.pagestart, "5");
        type(form, R.id.linestart, "1");
        type(form, R.id.chapterstart, "1");
        form.findViewById(R.id.submit).performClick();
        return text(form, R.id.start);
    }

    void insert(String start, String end) {
        // Only start, endv and joiningdate are set; the page, line and chapter columns stay NULL.
        activity.mDatabase.execSQL("INSERT INTO employees (start, endv, joiningdate) VALUES (?, ?, ?)", new Object[]{start, end, "01-01-2026"});
    }

    @Test
    public void addedSessionShowsAsStarted() {
        assertTrue(addSession().matches("\\d\\d:\\d\\d:\\d\\d"));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), text(row(0), R.id.textViewName));
        assertEquals(" Started... ", text(row(0), R.id.textViewDepartment));
    }

    @Test
    public void editedSessionShowsRangeAndKeepsPages() {
        String start = addSession();
        // Editing fills the end field with the current time, checked below against the same
        // HH:mm:ss pattern as the start.
        row(0).findViewById(R.id.buttonEditEmployee).performClick();
        Dialog form = latestDialog();
        String end = text(form, R.id.end);
        assertTrue(end.matches("\\d\\d:\\d\\d:\\d\\d"));
        assertEquals("5", text(form, R.id.pagestart));
        type(form, R.id.pageend, "9");
        type(form, R.id.lineend, "2");
        type(form, R.id.chapterend, "2");
        form.findViewById(R.id.submit).performClick();

        // Once an end time is saved, the row shows start To end, and the pagestart typed at add
        // time survives the edit.
        assertEquals(start + " To " + end, text(row(0), R.id.textViewDepartment));
        row(0).performClick();
        assertEquals("5", text(latestDialog(), R.id.pagestart));
        assertEquals("9", text(latestDialog(), R.id.pageend));
    }

    @Test
    public void emptyFieldIsRefusedByBothForms() {
        activity.findViewById(R.id.add).performClick();
        latestDialog().findViewById(R.id.submit).performClick();
        assertEquals("You Must Fill All The Fields", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertEquals(0, list.getAdapter().getCount());

        addSession();
        row(0).findViewById(R.id.buttonEditEmployee).performClick();
        Dialog form = latestDialog();
        // Submitting the edit form without the end fields is refused as well, so the row still
        // reads as started.
        form.findViewById(R.id.submit).performClick();
        assertEquals("You Must Fill All The Fields", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertEquals(" Started... ", text(row(0), R.id.textViewDepartment));
    }

    @Test
    public void reviewShowsTimeSpentInEachUnit() {
        // The last column is the expected text. 11:02:05 minus 10:00:00 is 3725 seconds, shown as
        // 1 H 2 min 5 sec, and an unparseable start gives the error text.
        String[][] cases = {{"10:00:00", "10:00:30", "30 sec"}, {"10:00:00", "10:02:05", "2 min 5 sec"},
                {"10:00:00", "11:02:05", "1 H 2 min 5 sec"}, {"later", "10:00:00", "Error in Calculating Time"}};
        for (String[] times : cases) {
            insert(times[0], times[1]);
        }
        activity.adapter.reloadEmployeesFromDatabase();
        for (int i = 0; i < cases.length; i++) {
            // The test relies on rows listing in insertion order, so row i matches case i.
            row(i).performClick();
            assertEquals(cases[i][2], text(latestDialog(), R.id.timespent));
        }
    }

    void deleteRow(int position) {
        row(position).findViewById(R.id.buttonDeleteEmployee).performClick();
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the confirm button posted to the main looper, so the row is gone and any
        // restart has happened before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deleteRemovesRowAndRestartsWhenNoneLeft() {
        insert("10:00:00", "");
        insert("11:00:00", "");
        activity.adapter.reloadEmployeesFromDatabase();
        // Deleting the second row leaves the 10:00:00 session and the screen open. Deleting the
        // last one finishes the screen and starts List again, which then shows no rows.
        deleteRow(1);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("10:00:00", activity.employeeList.get(0).getStart());
        assertFalse(activity.isFinishing());

        deleteRow(0);
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(List.class.getName(), restart.getComponent().getClassName());
        List restarted = Robolectric.buildActivity(List.class, restart).setup().get();
        assertEquals(0, ((ListView) restarted.findViewById(R.id.listViewEmployees)).getAdapter().getCount());
    }

    @Test
    public void recyclerRowShowsEachFieldUnderItsLabelAndDeleteKeepsDatabaseOpen() {
        insert("10:00:00", "11:00:00");
        java.util.List<Note> notes = new ArrayList<>();
        notes.add(new Note(1, "10:00:00", "11:00:00", "5", "9", "1", "2", "3", "4", "01-01-2026"));
        Rvadapter adapter = new Rvadapter(activity, R.layout.list_layout_ee, notes, activity.mDatabase);
        Rvadapter.MyViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        // click is the holder's tappable view; tapping it opens the detail dialog read below.
        holder.click.performClick();
        // end is not among these labels, so the expected text skips 11:00:00.
        int[] labels = {R.id.date, R.id.start, R.id.pagestart, R.id.pageend, R.id.linestart, R.id.lineend, R.id.chapterstart, R.id.chapterend};
        StringBuilder shown = new StringBuilder();
        for (int label : labels) {
            shown.append(text(latestDialog(), label)).append(' ');
        }
        assertEquals("01-01-2026 10:00:00 5 9 1 2 3 4 ", shown.toString());

        // Deletes the row inserted above, which got id 1 in the empty table. The activity adapter
        // then reloads through the same database handle, so that handle must still be open.
        adapter.deleteEmployeeById("1");
        activity.adapter.reloadEmployeesFromDatabase();
        assertEquals(0, list.getAdapter().getCount());
    }
}
