/*
 * Supplies a fixed grid of prayer names to a RecyclerView, and tapping a cell opens Pdf_Activity
 * for that prayer's PDF. Cells are inflated from adapterlayout and bound by position from titles
 * and pics. Each holder's click listener is attached once in its constructor and reads
 * getAdapterPosition() at tap time, so recycled holders still open the entry they currently show.
 * The adapter's context is used only for inflation; the tap uses the clicked view's context, which
 * must be an AppCompatActivity for the cast to succeed.
 */
package com.belnolix.srigurugranthsahibji;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Grid of sixteen fixed entries. titles, pics and the click switch are all indexed by the same
 * position, so all three must change together.
 */
public class NitnamAdapter extends RecyclerView.Adapter<NitnamAdapter.ViewHolder> {
    /**
     * The length of this array is also the cell count returned by getItemCount.
     */
    public String[] titles={"Japji Sahib","Jaap Sahib","Savaiye","Benti Choupai","Anand Sahib","Shabad Hazarai","Sukhmani Sahib","Rehiraas Sahib","Kirtan Sohila","Aartee","Ardas","Asa Di Var","Baarh Maahaa","Basant Ki Var","Chandi Di Var","Lawa",};
    /**
     * Every cell uses the app icon, with one entry per title.
     */
    int[] pics={R.drawable.appicon,R.drawable.appicon,R.drawable.appicon,R.drawable.appicon,R.drawable.appicon,R.drawable.appicon,R.drawable.appicon,R.drawable.appicon,R.drawable.appicon,R.drawable.appicon,R.drawable.appicon,R.drawable.appicon,R.drawable.appicon,R.drawable.appicon,R.drawable.appicon,R.drawable.appicon};
    Context context;

    public NitnamAdapter(Context context) {
        this.context = context;

    }


    @Override
    public NitnamAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against the parent but not attached, because RecyclerView attaches
        // it itself.
        View v = LayoutInflater.from(context).inflate(R.layout.adapterlayout, parent, false);
        ViewHolder viewHolder=new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // pics must be at least as long as titles, or binding the extra positions throws an index
        // error.
        holder.textView.setText(titles[position]);
        holder.image.setImageResource(pics[position]);
    }

    @Override
    public int getItemCount() {

        return titles.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        ImageView image;
        Context cm;
        int position;

        public ViewHolder(View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.textview1);
            image = itemView.findViewById(R.id.image1);
            position = position;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition() returns RecyclerView.NO_POSITION (-1) while the adapter
                    // is being updated. No case matches it, so such a tap does nothing.
                    int pos = getAdapterPosition();
                    Intent intent = new Intent();
                    AppCompatActivity activity = (AppCompatActivity) v.getContext();
                    // Each case sends a PDF file name as EXTRA_SESSION_ID and a display title as
                    // EXTRA_SESSION. Example: tapping cell 4 sends "Anand.pdf" and "Anand Sahib".
                    switch (pos) {
                        case 0:
                            intent = new Intent(activity, Pdf_Activity.class);
                            intent.putExtra("EXTRA_SESSION_ID", "Japji.pdf");
                            intent.putExtra("EXTRA_SESSION", "Japji");
                            activity.startActivity(intent);
                            break;
                        case 1:
                            intent = new Intent(activity, Pdf_Activity.class);
                            intent.putExtra("EXTRA_SESSION_ID", "Jaap_Sahib.pdf");
                            intent.putExtra("EXTRA_SESSION", "Jaap Sahib");
                            activity.startActivity(intent);
                            break;
                        case 2:
                            intent = new Intent(activity, Pdf_Activity.class);
                            intent.putExtra("EXTRA_SESSION_ID", "Savaiye.pdf");
                            intent.putExtra("EXTRA_SESSION", "Savaiye");
                            activity.startActivity(intent);
                            break;
                        case 3:
                            intent = new Intent(activity, Pdf_Activity.class);
                            intent.putExtra("EXTRA_SESSION_ID", "Benti_Choupai.pdf");
                            intent.putExtra("EXTRA_SESSION", "Benti Choupai");
                            activity.startActivity(intent);
                            break;
                        case 4:
                            intent = new Intent(activity, Pdf_Activity.class);
                            intent.putExtra("EXTRA_SESSION_ID", "Anand.pdf");
                            intent.putExtra("EXTRA_SESSION", "Anand Sahib");
                            activity.startActivity(intent);
                            break;
                        case 5:
                            intent = new Intent(activity, Pdf_Activity.class);
                            intent.putExtra("EXTRA_SESSION_ID", "Shabd_Hazarai.pdf");
                            intent.putExtra("EXTRA_SESSION", "Shabd Hazarai");
                            activity.startActivity(intent);
                            break;
                        case 6:
                            intent = new Intent(activity, Pdf_Activity.class);
                            intent.putExtra("EXTRA_SESSION_ID", "Sukhmani.pdf");
                            intent.putExtra("EXTRA_SESSION", "Sukhmani Sahib");
                            activity.startActivity(intent);
                            break;
                        case 7:
                            intent = new Intent(activity, Pdf_Activity.class);
                            intent.putExtra("EXTRA_SESSION_ID", "Rehiraas.pdf");
                            intent.putExtra("EXTRA_SESSION", "Rehiraas Sahib");
                            activity.startActivity(intent);
                            break;
                        case 8:
                            intent = new Intent(activity, Pdf_Activity.class);
                            intent.putExtra("EXTRA_SESSION_ID", "Kirtan_Sohila.pdf");
                            intent.putExtra("EXTRA_SESSION", "Kirtan Sohila");
                            activity.startActivity(intent);
                            break;
                        case 9:
                            intent = new Intent(activity, Pdf_Activity.class);
                            intent.putExtra("EXTRA_SESSION_ID", "Aartee.pdf");
                            intent.putExtra("EXTRA_SESSION", "Aartee");
                            activity.startActivity(intent);
                            break;
                        case 10:
                            intent = new Intent(activity, Pdf_Activity.class);
                            intent.putExtra("EXTRA_SESSION_ID", "Ardas.pdf");
                            intent.putExtra("EXTRA_SESSION", "Ardas");
                            activity.startActivity(intent);
                            break;
                        case 11:
                            intent = new Intent(activity, Pdf_Activity.class);
                            intent.putExtra("EXTRA_SESSION_ID", "Asa_Di_Var.pdf");
                            intent.putExtra("EXTRA_SESSION", "Asan Di Var");
                            activity.startActivity(intent);
                            break;
                        case 12:
                            intent = new Intent(activity, Pdf_Activity.class);
                            intent.putExtra("EXTRA_SESSION_ID", "Baarh_Maahaa.pdf");
                            intent.putExtra("EXTRA_SESSION", "Baarh Maahaa");
                            activity.startActivity(intent);
                            break;
                        case 13:
                            intent = new Intent(activity, Pdf_Activity.class);
                            intent.putExtra("EXTRA_SESSION_ID", "Basant_Ki_Var.pdf");
                            intent.putExtra("EXTRA_SESSION", "Basant Ki Var");
                            activity.startActivity(intent);
                            break;
                        case 14:
                            intent = new Intent(activity, Pdf_Activity.class);
                            intent.putExtra("EXTRA_SESSION_ID", "Chandi_Di_Var.pdf");
                            intent.putExtra("EXTRA_SESSION", "Chandi Di Var");
                            activity.startActivity(intent);
                            break;
                        case 15:
                            intent = new Intent(activity, Pdf_Activity.class);
                            intent.putExtra("EXTRA_SESSION_ID", "Lawa.pdf");
                            intent.putExtra("EXTRA_SESSION", "Lawa");
                            activity.startActivity(intent);
                            break;
                    }
                }
            });
        }
    }
}
