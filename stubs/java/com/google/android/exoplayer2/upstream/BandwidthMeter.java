// Stand-in for ExoPlayer's BandwidthMeter: supplies a bitrate estimate.
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
    long getBitrateEstimate();
}
