/*
 * An ExoPlayer BandwidthMeter whose bitrate estimate is always 0; it holds the activity reference
 * without reading it.
 */
package magic.status.Activity;

class VideoPlayBandwidthMeter implements com.google.android.exoplayer2.upstream.BandwidthMeter {
    final VideoPlayActivity activity;
    VideoPlayBandwidthMeter(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public long getBitrateEstimate() {
        return 0L;
    }
}
