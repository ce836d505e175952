// Stand-in for ExoPlayer's AdaptiveTrackSelection: only hosts its Factory.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.g.d_2;

public class AdaptiveTrackSelection {

    public static class Factory {

        private final d_2 bandwidthMeter;

        public Factory(d_2 bandwidthMeter) {
            this.bandwidthMeter = bandwidthMeter;
        }
    }
}
