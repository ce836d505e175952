// Stand-in for ExoPlayer's AdaptiveTrackSelection: only hosts its Factory.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public class AdaptiveTrackSelection {

    /**
     * Stores the meter but creates no track selections, unlike ExoPlayer's.
     */
    public static class Factory {

        private final BandwidthMeter bandwidthMeter;

        public Factory(BandwidthMeter bandwidthMeter) {
            this.bandwidthMeter = bandwidthMeter;
        }
    }
}
