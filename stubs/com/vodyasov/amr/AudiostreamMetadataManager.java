// Stand-in for com.vodyasov.amr's AudiostreamMetadataManager, which is not served: written from
// MainActivity's calls. It reads the stream's ICY headers and in-band StreamTitle metadata for real.
package com.vodyasov.amr;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

public class AudiostreamMetadataManager {
    private static final AudiostreamMetadataManager instance = new AudiostreamMetadataManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Uri uri;
    private OnNewMetadataListener listener;
    private String userAgent;
    private Reader reader;

    public static AudiostreamMetadataManager getInstance() {
        return instance;
    }

    public AudiostreamMetadataManager setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public AudiostreamMetadataManager setOnNewMetadataListener(OnNewMetadataListener listener) {
        this.listener = listener;
        return this;
    }

    public AudiostreamMetadataManager setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    /** Replaces the reader that is running, if any, with one for the current settings. */
    public synchronized void start() {
        stop();
        reader = new Reader(uri.toString(), listener, userAgent);
        reader.start();
    }

    /** Stops the running reader, if any: it posts nothing more and ends after its current read. */
    public synchronized void stop() {
        if (reader != null) {
            reader.stopped = true;
            reader = null;
        }
    }

    private class Reader extends Thread {
        final String stringUri;
        final OnNewMetadataListener listener;
        final String userAgent;
        volatile boolean stopped;

        Reader(String stringUri, OnNewMetadataListener listener, String userAgent) {
            this.stringUri = stringUri;
            this.listener = listener;
            this.userAgent = userAgent;
        }

        @Override
        public void run() {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(stringUri).openConnection();
                connection.setRequestProperty("User-Agent", userAgent);
                connection.setRequestProperty("Icy-MetaData", "1");
                // Read here, off the main thread: the first header read opens the connection.
                final Map<String, List<String>> headers = connection.getHeaderFields();
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onNewHeaders(stringUri, headers.get("icy-name"), headers.get("icy-genre"),
                                headers.get("icy-br"), headers.get("icy-pub"), headers.get("icy-description"));
                    }
                });
                int metaint = connection.getHeaderFieldInt("icy-metaint", 0);
                if (metaint <= 0) {
                    return;
                }
                DataInputStream in = new DataInputStream(connection.getInputStream());
                byte[] audio = new byte[metaint];
                String lastTitle = null;
                while (!stopped) {
                    in.readFully(audio);
                    byte[] block = new byte[in.readUnsignedByte() * 16];
                    in.readFully(block);
                    String title = streamTitle(new String(block, StandardCharsets.UTF_8));
                    if (title != null && !title.equals(lastTitle)) {
                        lastTitle = title;
                        final String newTitle = title;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onNewStreamTitle(stringUri, newTitle);
                            }
                        });
                    }
                }
            } catch (IOException e) {
                Log.w("AudiostreamMetadata", "stream ended: " + stringUri, e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        /** Posts to the main thread unless this reader has been stopped or replaced. */
        private void post(final Runnable callback) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!stopped) {
                        callback.run();
                    }
                }
            });
        }
    }

    /** The value of StreamTitle='...'; in a metadata block, or null when the block has none. */
    static String streamTitle(String metadata) {
        int start = metadata.indexOf("StreamTitle='");
        if (start < 0) {
            return null;
        }
        start += "StreamTitle='".length();
        int end = metadata.indexOf("';", start);
        return end < 0 ? null : metadata.substring(start, end);
    }
}
