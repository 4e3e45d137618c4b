/*
 * Exercises the play control against a radio server started on this machine. It covers the service
 * the control starts, pause and resume, the now-playing line fed from stream titles, and the
 * network checks that come before playback. Each test starts the server with the titles it should
 * send and points the home screen's stream_url at it; tearDown closes the socket.
 */
package com.belnolix.srigurugranthsahibji;

import static com.belnolix.srigurugranthsahibji.MainActivityTest.drawableOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import radio.RadioServer;

@RunWith(RobolectricTestRunner.class)
public class RadioTest {
    ServerSocket radio;
    MainActivity activity;
    ImageView playPause;

    /** The home screen, its stream pointed at the stand-in radio on this machine. */
    void start(String... titles) throws IOException {
        // Port 0 lets the system pick a free port, which is read back through getLocalPort below.
        radio = RadioServer.start(0, titles);
        activity = MainActivityTest.launch();
        // Set after launch so the play control uses this server instead of the configured stream.
        activity.stream_url = "http://127.0.0.1:" + radio.getLocalPort() + "/autodj";
        playPause = activity.findViewById(R.id.play_pause);
    }

    @After
    public void tearDown() throws IOException {
        radio.close();
    }

    @Test
    public void playStartsServiceAndSecondTapPauses() throws IOException {
        start("Kirtan");
        // Robolectric's shadow player only prepares a data source it has media info for; this
        // registers the stream URL with a 60 second duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity.stream_url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        playPause.performClick();
        // Robolectric records started services instead of running them, so the test builds the
        // service from the recorded intent and sends its first start command itself.
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(RadiophonyService.class.getName(), started.getComponent().getClassName());
        ServiceController<RadiophonyService> service = Robolectric.buildService(RadiophonyService.class, started).create().startCommand(0, 1);
        // Idling delivers the asynchronous prepare, whose listener starts playback.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DataSource.toDataSource(activity.stream_url), shadowOf(RadiophonyService.player).getDataSource());
        assertTrue(RadiophonyService.player.isPlaying());
        assertEquals(R.drawable.ic_pause, drawableOf(playPause));

        playPause.performClick();
        assertFalse(RadiophonyService.player.isPlaying());
        assertEquals(R.drawable.ic_play_button, drawableOf(playPause));

        // Tapping play again only resumes once the next start command reaches the service, which
        // finds the existing player and calls start on it.
        playPause.performClick();
        service.startCommand(0, 2);
        assertTrue(RadiophonyService.player.isPlaying());
    }

    @Test
    public void nowPlayingLineShowsEachStreamTitle() throws Exception {
        start("[Kirtan StreamUrl=", "");
        List<String> shown = new ArrayList<>();
        TextView line = activity.findViewById(R.id.metadata);
        line.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) { shown.add(s.toString()); }
        });
        playPause.performClick();
        // Runs what the reader posts until two titles are shown, for up to ten seconds.
        for (int i = 0; i < 200 && shown.size() < 2; i++) {
            // Sleeping lets the stream reader work; idling then runs the UI updates it posted,
            // which the watcher records.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The first title is expected as Kirtan followed by a space, and the empty title as No
        // Song Title.
        assertEquals(Arrays.asList("Kirtan ", "No Song Title"), shown.subList(0, 2));
    }

    @Test
    public void playWithoutNetworkAsksForInternet() throws IOException {
        start("Kirtan");
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        // Types 0 and 1 are TYPE_MOBILE and TYPE_WIFI; with both reported disconnected, the tap
        // must show the toast.
        for (int type = 0; type < 2; type++) {
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        playPause.performClick();
        assertEquals("Please Connect To Internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playOnWifiOnlyDeviceStartsStream() throws IOException {
        start("Kirtan");
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        // A null mobile entry models a device with no mobile network; connected Wi-Fi alone must
        // be enough to start the service and show the pause icon.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        playPause.performClick();
        assertEquals(R.drawable.ic_pause, drawableOf(playPause));
        assertEquals(RadiophonyService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }
}
