package magic.status.Activity;

/**
 * getBitrateEstimate() always returns 0L, whatever the state of the activity.
 */
class SaveVideoBandwidthMeter implements com.google.android.exoplayer2.upstream.BandwidthMeter {
    final SaveVideoActivity activity;

    SaveVideoBandwidthMeter(final SaveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public long getBitrateEstimate() {
        return 0L;
    }
}
