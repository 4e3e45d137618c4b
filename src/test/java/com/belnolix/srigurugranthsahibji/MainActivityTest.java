/*
 * Covers the home screen: its four drawer rows with titles and icons, the play icon when nothing
 * plays, the menu opening the drawer, and each row starting its screen. It also checks that back
 * closes the drawer before showing an exit dialog. launch is shared with the other test classes;
 * it clears the static play state and builds the launcher activity through create, start and
 * resume.
 */
package com.belnolix.srigurugranthsahibji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity activity;
    DrawerLayout drawer;
    ListView rows;

    /** Starts the launcher activity of the manifest with nothing playing. */
    static MainActivity launch() {
        // Both are statics that an earlier test may leave set; clearing them gives the
        // nothing-playing state the icon assertions expect.
        Constant.playpause = false;
        RadiophonyService.player = null;
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return (MainActivity) Robolectric.buildActivity(MainActivity.class, launcher).create().start().resume().get();
    }

    static int drawableOf(ImageView view) {
        // getCreatedFromResId reports the resource id the drawable came from, so icons are
        // compared by id rather than by pixels.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Before
    public void setUp() {
        activity = launch();
        drawer = activity.findViewById(R.id.activity_main);
        rows = activity.findViewById(R.id.lv_drawer);
        // Makes the drawer list create its row views so getChildAt and performItemClick find them.
        shadowOf(rows).populateItems();
    }

    @Test
    public void homeShowsDrawerRowsAndPlayIcon() {
        String[] titles = {"Guru Granth Sahib Ji", "Nitnem", "Sehaj Path Diary", "Contact Us"};
        int[] icons = {R.drawable.ic_text_book_opened_from_top_view, R.drawable.ic_books_stack_of_three,
                R.drawable.ic_diary, R.drawable.ic_perm_contact_calendar_black_24dp};
        assertEquals(4, rows.getChildCount());
        for (int i = 0; i < 4; i++) {
            View row = rows.getChildAt(i);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.tv_item)).getText().toString());
            assertEquals(icons[i], drawableOf(row.findViewById(R.id.iv_item)));
        }
        assertEquals(R.drawable.ic_play_button, drawableOf(activity.findViewById(R.id.play_pause)));
    }

    @Test
    public void menuOpensDrawer() {
        activity.findViewById(R.id.menu).performClick();
        // Runs the drawer's queued work on the main looper so it reaches the open state before the
        // check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void drawerRowsStartTheirScreens() {
        Class<?>[] screens = {GuruGranth.class, Nitnam.class, List.class, About.class};
        for (int i = 0; i < 4; i++) {
            shadowOf(rows).performItemClick(i);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // The diary and Contact Us rows finish home after starting their screen, while the two
            // reader rows keep it open; once finishing, later iterations still report true.
            assertEquals(i >= 2, activity.isFinishing());
        }
    }

    @Test
    public void backClosesDrawerThenAsksBeforeExit() {
        activity.findViewById(R.id.menu).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The first back only closes the open drawer; the second, with the drawer shut, shows the
        // exit dialog.
        activity.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure to exit", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        // Confirming exit finishes home once the posted click work runs.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
