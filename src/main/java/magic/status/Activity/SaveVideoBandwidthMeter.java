package magic.status.Activity;

/**
 * a() always returns 0L, whatever the state of the activity.
 */
class SaveVideoBandwidthMeter implements com.google.android.exoplayer2.g.d_2 {
    final SaveVideoActivity activity;

    SaveVideoBandwidthMeter(final SaveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public long a() {
        return 0L;
    }
}
