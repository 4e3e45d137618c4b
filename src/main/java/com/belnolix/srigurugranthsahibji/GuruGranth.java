/*
 * Screen listing the PDF choices from GurugranthAdapter in a single column. A back image in the
 * layout returns the same way the system back button does.
 */
package com.belnolix.srigurugranthsahibji;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

public class GuruGranth extends AppCompatActivity {

    RecyclerView.LayoutManager recyclerViewLayoutManager;


    RecyclerView rv;
    ImageView back;

    GurugranthAdapter recyclerView_Adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guru_granth);

        back = findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        rv = findViewById(R.id.rv);

        // A grid with span count 1 places one item per row, so it behaves as a vertical list.
        recyclerViewLayoutManager = new GridLayoutManager(GuruGranth.this, 1);

        rv.setLayoutManager(recyclerViewLayoutManager);

        recyclerView_Adapter = new GurugranthAdapter(GuruGranth.this);

        rv.setAdapter(new GurugranthAdapter(GuruGranth.this));





    }
}
