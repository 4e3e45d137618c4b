/*
 * Shows the activity_about layout and keeps no state; its only behaviour is the back icon, which
 * goes through onBackPressed so it acts the same as the system back key.
 */
package com.belnolix.srigurugranthsahibji;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

/**
 * Contact Us screen: a heading and the app's name under the back icon.
 */
public class About extends AppCompatActivity {
    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
