/*
 * Holds the stream player in a static field so MainActivity can read it, while the service owns
 * its creation. initialize only stores the URL, which must happen before the first start command.
 * That command builds the player and prepares it asynchronously; any later command just calls
 * start on the existing player. START_STICKY is returned on both paths, and binding is not
 * offered.
 */
package com.belnolix.srigurugranthsahibji;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

import java.io.IOException;

/**
 * Plays the radio stream. initialize gives the URL; each start plays it, the first one after
 * preparing the player, a later one after a pause resumes it.
 */
public class RadiophonyService extends Service {
    /**
     * The platform's player, which MainActivity reads. It is null until playback begins.
     */
    public static MediaPlayer player;
    /**
     * Set in onCreate and null before the service is first created, so getInstance returns null
     * until then.
     */
    private static RadiophonyService instance;
    private static String streamUrl;

    public static RadiophonyService getInstance() {
        return instance;
    }

    public static void initialize(Context context, String url, int station) {
        streamUrl = url;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (player != null) {
            player.start();
            return START_STICKY;
        }
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
            }
        });
        try {
            player.setDataSource(streamUrl);
            player.prepareAsync();
        } catch (IOException e) {
            Log.e("RadiophonyService", "cannot open " + streamUrl, e);
        }
        return START_STICKY;
    }

    public void pause() {
        player.pause();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
