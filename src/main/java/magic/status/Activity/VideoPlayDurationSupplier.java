package magic.status.Activity;

class VideoPlayDurationSupplier implements com.google.android.exoplayer2.g.d_2 {
    final VideoPlayActivity activity;
    VideoPlayDurationSupplier(VideoPlayActivity activity) {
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
