/*
 * Reads a title and an asset file name from the intent, loads that PDF from the app's assets with
 * the Android port of PDFBox, and lists its pages in a vertical RecyclerView whose rows are plain
 * ImageViews. The document and its PDFRenderer are kept in fields because the adapter renders from
 * them on every bind and reads the page count from the document. onDestroy closes the document. If
 * the asset cannot be opened, the screen keeps only its title and back icon.
 */
package com.belnolix.srigurugranthsahibji;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.IOException;

/**
 * Shows the title from EXTRA_SESSION and the PDF asset named by EXTRA_SESSION_ID, one page a row.
 * A page is rendered only when its row is bound, so a long edition is never rendered whole.
 */
public class Pdf_Activity extends AppCompatActivity {
    ImageView back;
    TextView title;
    RecyclerView rv;
    PDDocument document;
    PDFRenderer renderer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        title = findViewById(R.id.title);
        title.setText(getIntent().getStringExtra("EXTRA_SESSION"));

        // The library's resource loader has to be initialised before PDDocument.load, which is why
        // this comes first.
        PDFBoxResourceLoader.init(getApplicationContext());
        try {
            document = PDDocument.load(getAssets().open(getIntent().getStringExtra("EXTRA_SESSION_ID")));
        } catch (IOException e) {
            Log.e("Pdf_Activity", "cannot open the PDF", e);
            // Returning here leaves document null and no adapter attached, a case that the null
            // check in onDestroy covers.
            return;
        }
        renderer = new PDFRenderer(document);
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView page = new ImageView(parent.getContext());
                page.setAdjustViewBounds(true);
                // adjustViewBounds with a wrapped height lets each row take the height that keeps
                // the page bitmap's aspect ratio at full width.
                page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(page) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                try {
                    ((ImageView) holder.itemView).setImageBitmap(renderer.renderImage(position));
                } catch (IOException e) {
                    Log.e("Pdf_Activity", "cannot render page " + position, e);
                }
            }

            @Override
            public int getItemCount() {
                return document.getNumberOfPages();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (document != null) {
                document.close();
            }
        } catch (IOException e) {
            Log.e("Pdf_Activity", "cannot close the PDF", e);
        }
    }
}
