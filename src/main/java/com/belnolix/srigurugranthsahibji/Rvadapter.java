/*
 * A RecyclerView adapter that shows a list of Note records, each row giving its timestamp and a
 * "start To end" line; tapping a row opens an untitled dialog filled with that Note's date, start,
 * page, line and chapter fields. The list is held by reference, so reloadEmployeesFromDatabase and
 * removeItem change the caller's list too and then tell the view what changed. deleteEmployeeById
 * only removes rows from the employees table; the shown list changes only through
 * reloadEmployeesFromDatabase or removeItem.
 */
package com.belnolix.srigurugranthsahibji;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnolix.srigurugranthsahibji.database.Note;

import java.util.List;

public class Rvadapter extends RecyclerView.Adapter<Rvadapter.MyViewHolder> {

    Context mCtx;
    int listLayoutRes;
    List<Note> employeeList;
    SQLiteDatabase mDatabase;

    public Rvadapter(Context mCtx, int listLayoutRes, List<Note> employeeList, SQLiteDatabase mDatabase) {
        this.mCtx = mCtx;
        this.listLayoutRes = listLayoutRes;
        this.employeeList = employeeList;
        this.mDatabase = mDatabase;
    }

    Context c;

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // The view is inflated without attaching it to the parent, because RecyclerView attaches
        // item views itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_layout_ee, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The fields are copied into final locals so the click listener below can read them; they
        // hold the Note as it was when this row was bound.
        final String time = employeeList.get(position).getTimestamp();
        final String starting = employeeList.get(position).getStart();
        final String pageend = employeeList.get(position).getPage_end();
        final String linestart = employeeList.get(position).getLine_start();
        final String pagestart = employeeList.get(position).getPage_start();
        final String ending = employeeList.get(position).getEnd();
        final String lineend = employeeList.get(position).getLine_end();
        final String chapstart = employeeList.get(position).getChapter_start();
        final String chapend = employeeList.get(position).getChapter_end();
        Note employee = employeeList.get(position);
        holder.textViewName.setText(time);
        // With start "A" and end "B", the row reads "A  To B", with two spaces before "To".
        holder.textViewDept.setText(starting + "  To " + ending);
        Log.d("kdahsib", employeeList.get(position).getStart() + ".." + employeeList.get(position).getStart() + "//" + employeeList.get(position).getEnd() + ".//." + employeeList.get(position).getLine_start() + ".//." + employeeList.get(position).getLine_end() + ".//.." + employeeList.get(position).getPage_start() + ".//." + employeeList.get(position).getPage_end() + "..//." + employeeList.get(position).getChapter_start() + ".//." + employeeList.get(position).getChapter_end() + "..//." + employeeList.get(position).getTimestamp() + ".//.");
        // A new listener is set on each bind, so a recycled holder always opens the dialog for the
        // Note it currently shows.
        holder.click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row's context must be an AppCompatActivity; any other context makes this
                // cast throw ClassCastException.
                AppCompatActivity activity = (AppCompatActivity) view.getContext();
                Dialog dialog = new Dialog(activity);
                // The title feature has to be requested before setContentView, or the dialog
                // throws.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Touching outside the dialog does not dismiss it.
                dialog.setCanceledOnTouchOutside(false);
                // The layout must define all eight ids used below; a missing one returns null and
                // the matching setText throws.
                dialog.setContentView(R.layout.activity_review);
                TextView date = dialog.findViewById(R.id.date);
                TextView Start = dialog.findViewById(R.id.start);
                TextView Pagestart = dialog.findViewById(R.id.pagestart);
                TextView Linestart = dialog.findViewById(R.id.linestart);
                TextView Chapterstart = dialog.findViewById(R.id.chapterstart);
                TextView Pageend = dialog.findViewById(R.id.pageend);
                TextView Lineend = dialog.findViewById(R.id.lineend);
                TextView Chapterend = dialog.findViewById(R.id.chapterend);
                date.setText(time);
                Start.setText(starting);
                Pagestart.setText(pagestart);
                Linestart.setText(linestart);
                Chapterstart.setText(chapstart);
                Pageend.setText(pageend);
                Lineend.setText(lineend);
                Chapterend.setText(chapend);
                dialog.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return employeeList.size();
    }

    private void reloadEmployeesFromDatabase() {
        // The columns are read by position, in the table's own order: column 0 as an int and
        // columns 1 to 9 as strings.
        Cursor cursorEmployees = mDatabase.rawQuery("SELECT * FROM employees", null);
        // If the table is empty the list is not cleared, so old entries stay, though the view is
        // still told to refresh.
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
        notifyDataSetChanged();

    }


    /**
     * Holds the row's two text views and the clickable layout, looked up once per inflated view
     * rather than on every bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textViewName, textViewDept;
        RelativeLayout click;

        public MyViewHolder(View view) {
            super(view);
            textViewName = view.findViewById(R.id.textViewName);
            textViewDept = view.findViewById(R.id.textViewDepartment);
            click = view.findViewById(R.id.click);
        }
    }
    private void removeItem(int position) {
        employeeList.remove(position);
        notifyItemRemoved(position);
        // Positions after the removed item shift down, so they are rebound too: removing position
        // 2 from six items leaves five and rebinds from position 2 onward.
        notifyItemRangeChanged(position,employeeList.size());
    }
    public void deleteEmployeeById(String id) {
        // The id is passed as a bound argument to the "?" placeholder, and every row whose id
        // matches is deleted.
        mDatabase.delete("employees", "id = ? ", new String[]{id});
    }


}
