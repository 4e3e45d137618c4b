/*
 * Screen that fills some of its text views from the shared static Constant.cityname and shows the
 * same value in a short toast.
 */
package com.belnolix.srigurugranthsahibji;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.Toast;

public class Review extends AppCompatActivity {
    TextView start,pagestart,pageend,linestart,lineend,date,chapterstart,chapterend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);

        date=findViewById(R.id.date);
        start=findViewById(R.id.start);
        pagestart=findViewById(R.id.pagestart);
        linestart=findViewById(R.id.linestart);
        chapterstart=findViewById(R.id.chapterstart);
        pageend=findViewById(R.id.pageend);
        lineend=findViewById(R.id.lineend);
        chapterend=findViewById(R.id.chapterend);


        // Only start, pagestart and linestart are set, all to the same value. The other five views
        // keep what the layout gives them.
        start.setText(Constant.cityname);
        pagestart.setText(Constant.cityname);
        linestart.setText(Constant.cityname);
        Toast.makeText(this,"       "+Constant.cityname,Toast.LENGTH_SHORT).show();
    }
}
