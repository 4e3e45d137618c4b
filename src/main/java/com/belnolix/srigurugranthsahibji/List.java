/*
 * Keeps the diary in the private EmployeeDatabase file. onCreate makes sure the employees table
 * exists, binds an EmployeeAdapterlist to the list view over the shared employeeList and database,
 * and has the adapter load the rows. The add control opens a form dialog. Its submit checks the
 * required start fields, inserts one row with bound arguments and asks the adapter to reload
 * before the dialog closes.
 */
package com.belnolix.srigurugranthsahibji;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belnolix.srigurugranthsahibji.database.Note;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Sehaj Path Diary: every reading session stored in the "employees" table, and a control that
 * starts a new one.
 */
public class List extends AppCompatActivity {
    java.util.List<Note> employeeList;
    SQLiteDatabase mDatabase;
    ListView listView;
    EmployeeAdapterlist adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        mDatabase = openOrCreateDatabase("EmployeeDatabase", MODE_PRIVATE, null);
        // IF NOT EXISTS leaves earlier sessions in place across launches. Every column but id is
        // TEXT, so page, line and chapter numbers are stored exactly as typed.
        mDatabase.execSQL("CREATE TABLE IF NOT EXISTS employees (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "start TEXT, endv TEXT, pagestart TEXT, pageend TEXT, linestart TEXT, lineend TEXT, "
                + "chapstart TEXT, chapend TEXT, joiningdate TEXT)");

        employeeList = new ArrayList<Note>();
        // The adapter gets the same list and database handle used here, so the insert below and
        // its reload act on one store.
        adapter = new EmployeeAdapterlist(this, R.layout.list_layout_ee, employeeList, mDatabase);
        listView = findViewById(R.id.listViewEmployees);
        listView.setAdapter(adapter);
        adapter.reloadEmployeesFromDatabase();

        findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addEmployee();
            }
        });
    }

    /**
     * Opens the form for a new session: start is the time now, in the format the review dialog
     * parses, and end stays empty until the session is edited.
     */
    private void addEmployee() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = getLayoutInflater().inflate(R.layout.activity_form, null);
        builder.setView(view);
        ((TextView) view.findViewById(R.id.start)).setText(new SimpleDateFormat("HH:mm:ss").format(new Date()));
        ((TextView) view.findViewById(R.id.date)).setText(new SimpleDateFormat("dd-MM-yyyy").format(new Date()));

        final AlertDialog dialog = builder.create();
        dialog.show();

        view.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the table's column order, as the INSERT below binds them.
                int[] fields = {R.id.start, R.id.end, R.id.pagestart, R.id.pageend, R.id.linestart,
                        R.id.lineend, R.id.chapterstart, R.id.chapterend, R.id.date};
                String[] values = new String[fields.length];
                for (int i = 0; i < fields.length; i++) {
                    values[i] = ((TextView) view.findViewById(fields[i])).getText().toString();
                }
                // Only the start time is trimmed; the other fields are stored with any spaces that
                // were typed.
                values[0] = values[0].trim();
                // Only start, pagestart, linestart and chapterstart are required; the end fields
                // and the date may be empty. A fresh form, where only the start time is filled, is
                // refused with the fill-all-fields alert and inserts nothing.
                if (values[0].isEmpty() || values[2].isEmpty() || values[4].isEmpty() || values[6].isEmpty()) {
                    EmployeeAdapterlist.showFillAllFields(List.this);
                    return;
                }
                // Values are bound as arguments in the order of the column list, so typed text
                // never becomes part of the SQL; id comes from AUTOINCREMENT.
                mDatabase.execSQL("INSERT INTO employees (start, endv, pagestart, pageend, linestart, lineend, "
                        + "chapstart, chapend, joiningdate) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", values);
                adapter.reloadEmployeesFromDatabase();
                dialog.dismiss();
            }
        });
    }
}
