// Stand-in for ExoPlayer's BandwidthMeter: supplies a bitrate estimate.
package com.google.android.exoplayer2.g;

public interface d_2 {
    long a();
}
