/*
 * Screen that lists the daily prayers in a two-column grid built by NitnamAdapter, with a back
 * image that acts like the system back button.
 */
package com.belnolix.srigurugranthsahibji;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

public class Nitnam extends AppCompatActivity {
    RecyclerView rv;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    NitnamAdapter recyclerView_Adapter;
    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nitnam);

        back = findViewById(R.id.back);


        back.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }

         });

        rv = findViewById(R.id.rv);
        // Two cells per row, and each cell's layout and click come from NitnamAdapter.
        recyclerViewLayoutManager = new GridLayoutManager(this,2);
        rv.setLayoutManager(recyclerViewLayoutManager);
        recyclerView_Adapter = new NitnamAdapter(this);
        rv.setAdapter(new NitnamAdapter(this));
    }

}
