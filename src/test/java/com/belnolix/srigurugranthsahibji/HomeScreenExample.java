/*
 * Builds MainActivity from the package manager's launch intent with the full setup lifecycle. It
 * then prints the launcher class name, each drawer row's item as the drawer adapter returns it,
 * and the play control's icon name with the Constant.playpause flag.
 */
package com.belnolix.srigurugranthsahibji;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test: README's start command. It starts the manifest's launcher activity in Robolectric,
 * as Android would, and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenExample {

    @Test
    public void run() {
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent names the activity the manifest marks as launcher, so the cast below
        // fails if that is not MainActivity.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity home = (MainActivity) Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        System.out.println("Launcher activity: " + launcher.getComponent().getClassName());
        ListAdapter rows = ((ListView) home.findViewById(R.id.lv_drawer)).getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            System.out.println("Drawer row " + i + ": " + rows.getItem(i));
        }
        // getCreatedFromResId gives the resource id the drawable was loaded from, which is turned
        // into its entry name below.
        int icon = shadowOf(((ImageView) home.findViewById(R.id.play_pause)).getDrawable()).getCreatedFromResId();
        System.out.println("Play control: " + app.getResources().getResourceEntryName(icon)
                + (Constant.playpause ? " (playing)" : " (nothing playing)"));
    }
}
