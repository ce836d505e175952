/*
 * Makes VideoCreatingActivity's player loop: every callback is empty except onPlayerStateChanged,
 * which on the ended state rewinds the activity's player to its stored window at position zero and
 * starts it again. It shares the activity's player, windowIndex and position fields, and writes
 * position itself.
 */
package magic.status.Activity;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;

class VideoCreatingPlayerListener implements com.google.android.exoplayer2.Player.EventListener {
    final VideoCreatingActivity activity;

    VideoCreatingPlayerListener(final VideoCreatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void onSeekProcessed() {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
    }

    @Override
    public void onPlaybackParametersChanged(com.google.android.exoplayer2.PlaybackParameters playbackParameters) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {
    }

    @Override
    public void onTimelineChanged(com.google.android.exoplayer2.Timeline timeline, Object manifest, int reason) {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // An Error thrown by any of the player calls is caught and dropped, leaving playback
        // stopped instead of ending the callback abruptly.
        try {
            // state 4: playback ended, restart from the beginning
            if (activity.player != null && playbackState == 4) {
                // Cleared before the seek, which reads it, so the replay always starts at 0 and
                // the activity's stored position shows the reset.
                activity.position = 0L;
                activity.player.seekTo(activity.windowIndex, activity.position);
                // Set again so the rewound media plays on without a tap.
                activity.player.setPlayWhenReady(true);
            }
        } catch (Error e) {
        }
    }
}
