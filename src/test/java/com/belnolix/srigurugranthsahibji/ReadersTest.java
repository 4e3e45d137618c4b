package com.belnolix.srigurugranthsahibji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tom_roush.pdfbox.pdmodel.PDDocument;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadersTest {

    /** Lays the screen's list out and taps the row at the given position. */
    static Intent tapRow(Activity activity, int position) {
        RecyclerView rv = activity.findViewById(R.id.rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertOpensPdf(Intent intent, String title, String file) {
        assertEquals(Pdf_Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("EXTRA_SESSION"));
        assertEquals(file, intent.getStringExtra("EXTRA_SESSION_ID"));
    }

    @Test
    public void guruGranthSecondRowOpensIndexedEdition() {
        Intent intent = tapRow(Robolectric.setupActivity(GuruGranth.class), 1);
        assertOpensPdf(intent, "With Index", "Siri_Guru_Granth_Sahib_in _Gurmukhi_with_Index.pdf");
    }

    @Test
    public void nitnemJapjiCellOpensJapji() {
        assertOpensPdf(tapRow(Robolectric.setupActivity(Nitnam.class), 0), "Japji", "Japji.pdf");
    }

    @Test
    public void pdfScreenShowsTitleAndRendersEachPageAndGoesBack() throws Exception {
        Intent intent = new Intent().putExtra("EXTRA_SESSION", "Japji").putExtra("EXTRA_SESSION_ID", "Japji.pdf");
        Pdf_Activity activity = Robolectric.buildActivity(Pdf_Activity.class, intent).setup().get();
        assertEquals("Japji", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        RecyclerView rv = activity.findViewById(R.id.rv);
        assertEquals(PDDocument.load(activity.getAssets().open("Japji.pdf")).getNumberOfPages(), rv.getAdapter().getItemCount());
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        assertNotNull(((ImageView) rv.getChildAt(0)).getDrawable());

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
