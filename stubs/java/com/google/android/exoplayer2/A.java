// Stand-in for ExoPlayer's Player interface: only hosts the event listener type.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;

public interface A {

    /** Player event listener. */
    interface b_2 {
        void a(K timeline, Object manifest, int reason);

        void b(int repeatMode);

        void b(boolean shuffleModeEnabled);

        void c(int reason);

        void g();

        void onLoadingChanged(boolean isLoading);

        void onPlaybackParametersChanged(y playbackParameters);

        void onPlayerError(h_2 error);

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onTracksChanged(TrackGroupArray trackGroups,
                com.google.android.exoplayer2.trackselection.i trackSelections);
    }
}
