// Stand-in for ExoPlayer's SimpleExoPlayer: checks that the media can be read and reports
// buffering (2) then ready (3), or an error, on the main looper. It decodes nothing.
package com.google.android.exoplayer2;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer {

    private static final int STATE_IDLE = 1;
    private static final int STATE_BUFFERING = 2;
    private static final int STATE_READY = 3;
    private static final int TIMEOUT_MS = 5000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Player.EventListener> listeners = new ArrayList<>();

    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private int repeatMode;
    private int windowIndex;
    private long positionMs;
    private boolean released;
    // Bumped by prepare, stop and release; reports from an older value are dropped.
    private volatile int generation;

    SimpleExoPlayer() {
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        // Only stored here; ExoPlayer also calls onPlayerStateChanged on its listeners when this
        // value changes, which the stub never does.
        this.playWhenReady = playWhenReady;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    /** Pending reports are dropped. */
    public void stop() {
        // ExoPlayer reports the move to idle to its listeners, but this stub tells them nothing on
        // stop.
        generation++;
        playbackState = STATE_IDLE;
    }

    /** Listeners are cleared and nothing is reported afterwards. */
    public void release() {
        generation++;
        released = true;
        listeners.clear();
        playbackState = STATE_IDLE;
    }

    public void setRepeatMode(int repeatMode) {
        // Stored but never read: with no playback, the stub never repeats and never reaches the
        // ended state.
        this.repeatMode = repeatMode;
    }

    public void addListener(Player.EventListener listener) {
        if (!released && listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void seekTo(int windowIndex, long positionMs) {
        // Kept but never read; the stub has no playback position to move.
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
    }

    public void prepare(MediaSource source, boolean resetPosition, boolean resetState) {
        if (released) {
            return;
        }
        final int gen = ++generation;
        playbackState = STATE_BUFFERING;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isCurrent(gen)) {
                    for (Player.EventListener listener : new ArrayList<>(listeners)) {
                        listener.onPlayerStateChanged(playWhenReady, STATE_BUFFERING);
                    }
                }
            }
        });

        final Uri uri = source instanceof ExtractorMediaSource
                ? ((ExtractorMediaSource) source).getUri() : null;
        if (uri == null) {
            postResult(gen, "No media uri", null);
            return;
        }
        String scheme = uri.getScheme();
        if (scheme == null || "file".equalsIgnoreCase(scheme)) {
            String path = uri.getPath();
            File file = path == null ? null : new File(path);
            boolean readable = file != null && file.isFile() && file.canRead();
            postResult(gen, readable ? null : "Cannot read file: " + path, null);
        } else if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    checkUrl(gen, uri.toString());
                }
            }, "SimpleExoPlayer-check");
            thread.setDaemon(true);
            thread.start();
        } else {
            postResult(gen, "Unsupported uri: " + uri, null);
        }
    }

    private void checkUrl(int gen, String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("GET");
            int code = connection.getResponseCode();
            postResult(gen, code >= 200 && code < 300 ? null : "HTTP " + code + ": " + url, null);
        } catch (Exception e) {
            postResult(gen, "Cannot open " + url, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Reports ready when errorMessage is null, otherwise an error. */
    private void postResult(final int gen, final String errorMessage, final Throwable cause) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isCurrent(gen)) {
                    return;
                }
                if (errorMessage == null) {
                    playbackState = STATE_READY;
                    for (Player.EventListener listener : new ArrayList<>(listeners)) {
                        listener.onPlayerStateChanged(playWhenReady, STATE_READY);
                    }
                } else {
                    playbackState = STATE_IDLE;
                    ExoPlaybackException error = new ExoPlaybackException(errorMessage, cause);
                    for (Player.EventListener listener : new ArrayList<>(listeners)) {
                        listener.onPlayerError(error);
                    }
                }
            }
        });
    }

    private boolean isCurrent(int gen) {
        return !released && gen == generation;
    }
}
