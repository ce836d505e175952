package magic.status.Activity;

/**
 * getBitrateEstimate() always returns 0L, whatever the state of the activity.
 */
class VideoCreatingBandwidthMeter implements com.google.android.exoplayer2.upstream.BandwidthMeter {
    final VideoCreatingActivity activity;

    VideoCreatingBandwidthMeter(final VideoCreatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public long getBitrateEstimate() {
        return 0L;
    }
}
