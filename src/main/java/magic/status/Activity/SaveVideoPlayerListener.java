package magic.status.Activity;

import com.google.android.exoplayer2.h_2;
import com.google.android.exoplayer2.source.TrackGroupArray;

/**
 * Reacts only to playback state changes; all the other callbacks are empty.
 */
class SaveVideoPlayerListener implements com.google.android.exoplayer2.A.b_2 {
    final SaveVideoActivity activity;

    SaveVideoPlayerListener(final SaveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.google.android.exoplayer2.K timeline, Object manifest, int reason) {
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.i trackSelections) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void b(int repeatMode) {
    }

    @Override
    public void b(boolean shuffleModeEnabled) {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        try {
            // state 4: playback ended, restart from the beginning
            if (activity.player != null && playbackState == 4) {
                // Resetting positionMs also makes later seeks that use the activity's fields start
                // at 0.
                activity.positionMs = 0L;
                activity.player.seekTo(activity.windowIndex, activity.positionMs);
                activity.player.c(true);
            }
        } catch (Error e) {
        }
    }

    @Override
    public void onPlayerError(h_2 error) {
    }

    @Override
    public void c(int reason) {
    }

    @Override
    public void onPlaybackParametersChanged(com.google.android.exoplayer2.y playbackParameters) {
    }

    @Override
    public void g() {
    }
}
