/*
 * Supplies a fixed set of rows, each a title and an icon, to a RecyclerView. Tapping a row opens
 * Pdf_Activity with a label and a PDF file name chosen by the row's adapter position. titles and
 * pics are parallel arrays indexed by position, and getItemCount follows titles, so pics must have
 * at least as many entries.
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

public class GurugranthAdapter extends RecyclerView.Adapter<GurugranthAdapter.ViewHolder> {
    Context context1;

    public GurugranthAdapter (Context context)
    {
        context1 = context;
    }

    /**
     * The trailing comma adds no element, so there are two titles.
     */
    public String[] titles = {"Guru Granth Sahib Ji(Mobile Version)","Guru Granth Sahib Ji (With Index)",};

    int[] pics ={R.drawable.appicon, R.drawable.appicon};


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view1 = LayoutInflater.from(context1).inflate(R.layout.gurugranthgdapter,parent,false);

        ViewHolder viewHolder1 = new ViewHolder(view1);

        return viewHolder1;
    }

    @Override
    public void onBindViewHolder(ViewHolder Vholder, int position) {
        Vholder.textView.setText(titles[position]);
        Vholder.im.setImageResource(pics[position]);


    }

    @Override
    public int getItemCount() {


        return titles.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;
        ImageView im;
        int position;
        Context cm ;

        public ViewHolder(View v) {
            super(v);
            textView = v.findViewById(R.id.textview1);
            im = v.findViewById(R.id.image1);

            this.position = position;

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition can return NO_POSITION (-1), which matches no case, so
                    // the tap then does nothing.
                    int pos = getAdapterPosition();
                    Intent i = new Intent();

                    // The row's context must be an AppCompatActivity for this cast to succeed.
                    AppCompatActivity activity = (AppCompatActivity) v.getContext();

                    switch (pos)
                    {
                        // Positions must stay in step with the order of titles.
                        case 0:

                            i = new Intent(activity,Pdf_Activity.class);
                            // Each case passes a display label under EXTRA_SESSION and a file name
                            // under EXTRA_SESSION_ID.
                            i.putExtra("EXTRA_SESSION", "Mobile Version");
                            i.putExtra("EXTRA_SESSION_ID", "SGGS_G.pdf");
                            activity.startActivity(i);
                            break;

                        case 1:
                            i = new Intent(activity,Pdf_Activity.class);
                            i.putExtra("EXTRA_SESSION", "With Index");
                            i.putExtra("EXTRA_SESSION_ID", "Siri_Guru_Granth_Sahib_in _Gurmukhi_with_Index.pdf");
                            activity.startActivity(i);
                            break;


                    }


                }
            });


        }

    }
}
