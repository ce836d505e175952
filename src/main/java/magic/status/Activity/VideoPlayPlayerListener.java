/*
 * Acts only on ExoPlayer state changes for a VideoPlayActivity, and every other event override is
 * empty. Buffering shows the lAnimationProcess loader, and ready hides it; the first ready with an
 * effect set also reveals createVideoBtn, tracked by isLoaded. When playback ends, it rewinds
 * windowIndex to the start and resumes, so playback loops. Nothing happens while activity.player
 * is null.
 */
package magic.status.Activity;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;

class VideoPlayPlayerListener implements com.google.android.exoplayer2.Player.EventListener {


    final VideoPlayActivity activity;
    VideoPlayPlayerListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimelineChanged(com.google.android.exoplayer2.Timeline timeline, Object manifest, int reason)
    {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode)
    {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled)
    {
    }

    @Override
    public void onPositionDiscontinuity(int reason)
    {
    }

    @Override
    public void onSeekProcessed()
    {
    }

    @Override
    public void onLoadingChanged(boolean isLoading)
    {
    }

    @Override
    public void onPlaybackParametersChanged(com.google.android.exoplayer2.PlaybackParameters playbackParameters)
    {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error)
    {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState)
    {
        try
        {
            // The playback states are ExoPlayer's int constants: 2 buffering, 3 ready and 4 ended.
            // Idle (1) matches no branch and changes nothing.
            if (activity.player != null)
            {
                if (playbackState != 2)
                {
                    if (playbackState != 3)
                    {
                        if (playbackState == 4)
                        {
                            if (activity.player == null)
                            {
                                return;
                            }
                            // Playback ended: rewind and play again
                            activity.positionMs = 0L;
                            // Zeroing activity.positionMs first keeps the stored position in step
                            // with the restart.
                            activity.player.seekTo(activity.windowIndex, activity.positionMs);
                            activity.player.setPlayWhenReady(true);
                        }
                    } else
                    {
                        // isLoaded makes this a one-time step: once it is true, later ready states
                        // skip it. If effect is still null, the button stays hidden and the check
                        // repeats on the next ready state.
                        if (!activity.isLoaded && activity.effect != null)
                        {
                            activity.isLoaded = true;
                            activity.createVideoBtn.setVisibility(android.view.View.VISIBLE);
                        }
                        // The loader is hidden on every ready state, whether or not the button was
                        // just revealed.
                        activity.lAnimationProcess.setVisibility(android.view.View.GONE);
                    }
                } else
                {
                    activity.lAnimationProcess.setVisibility(android.view.View.VISIBLE);
                }
            }
        }
        catch (Error e)
        {
        }
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections)
    {
    }
}
