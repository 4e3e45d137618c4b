/*
 * Checks the PDF readers. A Guru Granth row and a Nitnem cell each start Pdf_Activity with a title
 * and an asset file name. Pdf_Activity shows that title, has one row per page of the asset and
 * renders the first row. Rows are only bound after an explicit measure and layout, which layOut
 * does.
 */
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

    /** Lays the screen's list out as a 480 x height screen would, binding the rows in view. */
    static RecyclerView layOut(Activity activity, int height) {
        RecyclerView rv = activity.findViewById(R.id.rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, height);
        return rv;
    }

    /** Taps the row at the given position and returns the intent it started. */
    static Intent tapRow(Activity activity, int position) {
        // A 4000-pixel height is tall enough for the rows tapped here to be laid out, so
        // findViewHolderForAdapterPosition returns a holder rather than null.
        RecyclerView rv = layOut(activity, 4000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertOpensPdf(Intent intent, String title, String file) {
        // The title goes in EXTRA_SESSION and the asset file name in EXTRA_SESSION_ID, the two
        // extras Pdf_Activity reads.
        assertEquals(Pdf_Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("EXTRA_SESSION"));
        assertEquals(file, intent.getStringExtra("EXTRA_SESSION_ID"));
    }

    @Test
    public void guruGranthSecondRowOpensIndexedEdition() {
        Intent intent = tapRow(Robolectric.setupActivity(GuruGranth.class), 1);
        // Row 1 is the indexed edition; the file name, with its space, must match the asset
        // exactly.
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
        RecyclerView rv = layOut(activity, 800);
        // The expected page count comes from loading the same asset separately.
        assertEquals(PDDocument.load(activity.getAssets().open("Japji.pdf")).getNumberOfPages(), rv.getAdapter().getItemCount());
        // A non-null drawable shows that page 0 was rendered when its row was bound during layout.
        assertNotNull(((ImageView) rv.getChildAt(0)).getDrawable());

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
