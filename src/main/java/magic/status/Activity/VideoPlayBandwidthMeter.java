package magic.status.Activity;

class VideoPlayBandwidthMeter implements com.google.android.exoplayer2.g.d_2 {
    final VideoPlayActivity activity;
    VideoPlayBandwidthMeter(VideoPlayActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns 0L on every call; the stored activity is never read.
     */
    @Override
    public long a() {
        return 0L;
    }
}
