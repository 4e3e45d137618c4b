/*
 * Checks two secondary screens. The Contact Us drawer row on the home screen opens About, and its
 * back icon finishes it. Review, once resolvable from the manifest, writes Constant.cityname into
 * its start, pagestart and linestart views.
 */
package com.belnolix.srigurugranthsahibji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutReviewTest {

    @Test
    public void contactUsRowOpensAboutAndBackFinishesIt() {
        MainActivity home = MainActivityTest.launch();
        ListView rows = home.findViewById(R.id.lv_drawer);
        shadowOf(rows).populateItems();
        // Row 3 is Contact Us; the click only records the intent, so the test builds About from it
        // itself.
        shadowOf(rows).performItemClick(3);
        Intent intent = shadowOf(home).getNextStartedActivity();
        About about = Robolectric.buildActivity(About.class, intent).setup().get();
        about.findViewById(R.id.back).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void reviewShowsCityname() {
        // Set before the activity is built, since the assertions below expect it in the views
        // right after setup.
        Constant.cityname = "Amritsar";
        Intent intent = new Intent(Intent.ACTION_VIEW).setClassName("com.belnolix.srigurugranthsahibji", Review.class.getName());
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        Review review = Robolectric.buildActivity(Review.class, intent).setup().get();
        for (int id : new int[]{R.id.start, R.id.pagestart, R.id.linestart}) {
            assertEquals("Amritsar", ((TextView) review.findViewById(id)).getText().toString());
        }
    }
}
