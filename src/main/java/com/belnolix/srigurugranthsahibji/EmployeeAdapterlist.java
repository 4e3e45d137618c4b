/*
 * Shows session records (start and end times with page, line and chapter ranges) as list rows and
 * lets each row be viewed, edited or deleted in the employees table of the given SQLiteDatabase.
 * getView inflates each row, shows the timestamp and either a red " Started... " marker or the
 * start-to-end span, and wires three handlers: a detail dialog that works out time spent, an edit
 * form built by updateEmployee, and a confirmed delete. Edit and delete both write SQL and then
 * call reloadEmployeesFromDatabase. That method refills employeeList in place and notifies the
 * adapter, so the list passed to the constructor is the one that changes.
 */
package com.belnolix.srigurugranthsahibji;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belnolix.srigurugranthsahibji.database.Note;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class EmployeeAdapterlist extends ArrayAdapter<Note> {
    Context mCtx;
    int listLayoutRes;
    List<Note> employeeList;
    SQLiteDatabase mDatabase;
    /**
     * Scratch copies overwritten on every getView call. Only starting and ending are read, right
     * after being set, so the click handlers use the captured Note instead.
     */
    String starting;
    String linestart;
    String lineend;
    String pagestart;
    String pageend;
    String chapstart;
    String chapend;
    String ending;
    String time;


    /**
     * The list is handed to ArrayAdapter by reference, so refilling employeeList in
     * reloadEmployeesFromDatabase changes what the adapter displays.
     */
    public EmployeeAdapterlist(Context mCtx, int listLayoutRes, List<Note> employeeList, SQLiteDatabase mDatabase) {
        super(mCtx, listLayoutRes, employeeList);

        this.mCtx = mCtx;
        this.listLayoutRes = listLayoutRes;
        this.employeeList = employeeList;
        this.mDatabase = mDatabase;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(mCtx);
        // convertView is never reused, so every call builds a new row view. With a null parent,
        // the layout root's params are not applied.
        View view = inflater.inflate(listLayoutRes, null);
        // Declared final so every listener below captures this row's Note rather than reading
        // fields that later getView calls overwrite.
        final Note employee = employeeList.get(position);
        starting = employeeList.get(position).getStart();
        ending = employeeList.get(position).getEnd();
        linestart = employeeList.get(position).getLine_start();
        lineend = employeeList.get(position).getLine_end();
        pagestart = employeeList.get(position).getPage_start();
        pageend = employeeList.get(position).getPage_end();
        chapstart = employeeList.get(position).getChapter_start();
        chapend = employeeList.get(position).getChapter_end();
        time = employeeList.get(position).getTimestamp();

        Log.d("kdahsib", employeeList.get(position).getStart() + ".."+employeeList.get(position).getStart() + "/" +
                "/" + employeeList.get(position).getEnd() + ".//." + employeeList.get(position).getLine_start()+ ".//." +
                employeeList.get(position).getLine_end() + ".//.." +
                employeeList.get(position).getPage_start() + ".//." + employeeList.get(position).getPage_end() +
                "..//." + employeeList.get(position).getChapter_start() + ".//." + employeeList.get(position).getChapter_end()
                + "..//." + employeeList.get(position).getTimestamp() + ".//.");

        TextView textViewName = view.findViewById(R.id.textViewName);
        TextView textViewDept = view.findViewById(R.id.textViewDepartment);
        RelativeLayout click = view.findViewById(R.id.click);

        click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The row's context must be an AppCompatActivity, or this cast throws
                // ClassCastException.
                final AppCompatActivity activity = (AppCompatActivity) view.getContext();
                final Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // An outside touch won't close the dialog; the submit image's listener below
                // dismisses it.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContentView(R.layout.activity_review);

                TextView date = dialog.findViewById(R.id.date);
                TextView Start = dialog.findViewById(R.id.start);
                TextView End = dialog.findViewById(R.id.end);
                TextView Pagestart = dialog.findViewById(R.id.pagestart);
                TextView Linestart = dialog.findViewById(R.id.linestart);
                TextView Chapterstart = dialog.findViewById(R.id.chapterstart);
                TextView Pageend = dialog.findViewById(R.id.pageend);
                TextView Lineend = dialog.findViewById(R.id.lineend);
                TextView Chapterend = dialog.findViewById(R.id.chapterend);
                TextView timespent = dialog.findViewById(R.id.timespent);
                ImageView submit = dialog.findViewById(R.id.submit);
                date.setText(employee.getTimestamp());
                End.setText(employee.getEnd());
                Start.setText(employee.getStart());
                Pagestart.setText(employee.getPage_start());
                Linestart.setText(employee.getLine_start());
                Chapterstart.setText(employee.getChapter_start());
                Pageend.setText(employee.getPage_end());
                Lineend.setText(employee.getLine_end());
                Chapterend.setText(employee.getChapter_end());

                dialog.show();
                String startText = employee.getStart();
                String endText = employee.getEnd();
                // Both times are parsed as HH:mm:ss and subtracted. For example, start 10:15:30
                // and end 11:20:45 give 3915 seconds, so mint is 65 and sec is 15; since 65 > 60,
                // the text becomes "1 H 5 min 15 sec".
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
                try {
                    Date startTime = null;
                    Date endTime = null;
                    try {
                        // A parse failure leaves the Date null. The subtraction below then throws,
                        // and the outer catch shows the error text; this happens for an unfinished
                        // session, where end is empty.
                        startTime = simpleDateFormat.parse(startText);
                    }catch(ParseException pe) {

                    }
                    try{
                        endTime = simpleDateFormat.parse(endText);
                    }catch (Exception e){

                    }
                    long difference = (endTime.getTime() - startTime.getTime())/1000;
                    // The tests are strict, so exactly 60 seconds shows as "60 sec" and exactly 60
                    // minutes stays in the minute form.
                    if(difference > 60){
                        long mint = difference/60;
                        long sec = difference%60;
                        if (mint>60){
                            long hour = mint/60;
                            long mint2 = mint%60;
                            timespent.setText(hour+" H "+mint2+" min "+sec+" sec");
                        }
                        else {
                            timespent.setText(mint+" min " + sec+" sec");
                        }
                    }
                    else {
                        timespent.setText(difference+" sec");
                    }
                }
                catch(Exception e) {
                    timespent.setText("Error in Calculating Time");
                }
                    submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
            }
        });

        textViewName.setText(employee.getTimestamp());
        // An empty end time marks a session that is still running.
        if (ending.isEmpty()) {
            textViewDept.setTextColor(getContext().getResources().getColor(R.color.red));
            textViewDept.setText(" Started... ");
        } else {
            textViewDept.setTextColor(getContext().getResources().getColor(R.color.black));
            textViewDept.setText(starting + " To " + ending );
        }
        ImageView  buttonDelete = view.findViewById(R.id.buttonDeleteEmployee);
        ImageView  buttonEdit = view.findViewById(R.id.buttonEditEmployee);
        buttonEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateEmployee(employee);
            }
        });

        buttonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mCtx);

                builder.setTitle("Are you sure?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Deletes by the Note's id through a bound argument, then reloads the list
                        // from the table.
                        String sql = "DELETE FROM employees WHERE id = ?";
                        mDatabase.execSQL(sql, new Integer[]{employee.getId()});
                        reloadEmployeesFromDatabase();
                        // Reloading leaves the list untouched when the table is empty, so restart the screen
                        if(getItemId(position) == 0 && employeeList.size() == 1){
                            final AppCompatActivity activity = (AppCompatActivity) view.getContext();
                            activity.finish();
                            // finish followed by starting the activity's own intent rebuilds the
                            // screen, with no transition animation.
                            activity.startActivity(activity.getIntent().setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
                        }

                    }
                });

                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });

                AlertDialog dialog = builder.create();
                dialog.show();


            }
        });

        return view;
    }

    /**
     * Opens an edit form prefilled from the Note. On submit, when all eight time and range fields
     * are non-empty, it rewrites the row by id and reloads the list. The date comes from a
     * TextView, so it is written back unchanged.
     */
    private void updateEmployee(final Note employee) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mCtx);

        LayoutInflater inflater = LayoutInflater.from(mCtx);

        final View view = inflater.inflate(R.layout.activity_form, null);
        builder.setView(view);
        final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String str = sdf.format(new Date());
        final EditText Start = view.findViewById(R.id.start);
        final EditText End = view.findViewById(R.id.end);
        final EditText Pagestart = view.findViewById(R.id.pagestart);
        final EditText Pageend = view.findViewById(R.id.pageend);
        final EditText Linestart = view.findViewById(R.id.linestart);
        final EditText Lineend = view.findViewById(R.id.lineend);
        final EditText Chapterstart = view.findViewById(R.id.chapterstart);
        final EditText Chapterend = view.findViewById(R.id.chapterend);
        final TextView Date1 = view.findViewById(R.id.date);
        Date1.setText(employee.getTimestamp());
        End.setText(employee.getEnd());
        Start.setText(employee.getStart());
        Pagestart.setText(employee.getPage_start());
        Linestart.setText(employee.getLine_start());
        Chapterstart.setText(employee.getChapter_start());
        Pageend.setText(employee.getPage_end());
        Lineend.setText(employee.getLine_end());
        Chapterend.setText(employee.getChapter_end());


        // An unfinished session gets the current time as its end. Opened at 14:05:09, End shows
        // "14:05:09", so submitting closes the session at that moment.
        if (End.getText().toString().isEmpty()) {
            End.setText(str);

        }


        final AlertDialog dialog = builder.create();
        dialog.show();


        view.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only start is trimmed. The other fields are stored as typed, so a field holding
                // just spaces passes the emptiness check.
                String start = Start.getText().toString().trim();
                String end = End.getText().toString();
                String pagestart = Pagestart.getText().toString();
                String pageend = Pageend.getText().toString();
                String linestart = Linestart.getText().toString();
                String lineend = Lineend.getText().toString();
                String chapstart = Chapterstart.getText().toString();
                String chapend = Chapterend.getText().toString();
                String date = Date1.getText().toString();




                if (!start.isEmpty() && !end.isEmpty() && !pagestart.isEmpty() && !pageend.isEmpty()
                        && !linestart.isEmpty() && !lineend.isEmpty() && !chapstart.isEmpty() && !chapend.isEmpty()) {

                    // The placeholders follow the column order start, endv, pagestart, pageend,
                    // linestart, lineend, chapstart, chapend, joiningdate, with id last. The
                    // argument array below must keep that same order.
                    String sql = "UPDATE employees \n" +
                            "SET start = ?, \n" +
                            "endv = ?, \n" +
                            "pagestart = ?, \n" +
                            "pageend = ?, \n"+
                            "linestart = ?, \n"+
                            "lineend = ?, \n"+
                            "chapstart = ?, \n"+
                            "chapend = ?, \n"+
                            "joiningdate =?"+
                            "WHERE id = ?;\n";

                    mDatabase.execSQL(sql, new String[]{start,end,pagestart, pageend,linestart,lineend,chapstart, chapend,date, String.valueOf(employee.getId())});
                    Toast.makeText(mCtx, "Updated", Toast.LENGTH_SHORT).show();
                    reloadEmployeesFromDatabase();
                    dialog.dismiss();
                } else {
                    // The edit dialog stays open, so the user's entries are kept while the warning
                    // shows.
                    showFillAllFields(getContext());
                }

            }
        });
    }

    /** The message both session forms show when a required field is empty. */
    static void showFillAllFields(Context context) {
        // Uses the platform AlertDialog. Its Ok button does nothing beyond closing the warning.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setTitle("You Must Fill All The Fields");
        builder.setIcon(R.drawable.appicon);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        android.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Rebuilds employeeList from every row of employees by column position: an int id at index 0,
     * then nine strings in Note's constructor order. If the table's column order changes, the
     * fields land in the wrong places.
     */
    void reloadEmployeesFromDatabase() {
        Cursor cursorEmployees = mDatabase.rawQuery("SELECT * FROM employees", null);
        // The list is cleared only when there is at least one row, so an empty table leaves the
        // old entries in place.
        if (cursorEmployees.moveToFirst()) {
            employeeList.clear();
            do {
                employeeList.add(new Note(
                        cursorEmployees.getInt(0),
                        cursorEmployees.getString(1),
                        cursorEmployees.getString(2),
                        cursorEmployees.getString(3),
                        cursorEmployees.getString(4),
                        cursorEmployees.getString(5),
                        cursorEmployees.getString(6),
                        cursorEmployees.getString(7),
                        cursorEmployees.getString(8),
                        cursorEmployees.getString(9)
                        ));
            } while (cursorEmployees.moveToNext());
        }
        cursorEmployees.close();
        // Redraws the list from the refilled employeeList.
        notifyDataSetChanged();
    }
}
