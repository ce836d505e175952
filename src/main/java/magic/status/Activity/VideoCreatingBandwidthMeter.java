package magic.status.Activity;

/**
 * a() always returns 0L, whatever the state of the activity.
 */
class VideoCreatingBandwidthMeter implements com.google.android.exoplayer2.g.d_2 {
    final VideoCreatingActivity activity;

    VideoCreatingBandwidthMeter(final VideoCreatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public long a() {
        return 0L;
    }
}
