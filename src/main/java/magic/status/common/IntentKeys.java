/*
 * Extra keys shared by the screens' intents, plus the two halves of the share message that
 * shareVideo joins with a single space.
 */
package magic.status.common;

public class IntentKeys {
    public static final String EFFECT = "effect";
    public static final String EFFECT_CLASS = "effect_class";
    public static final String VIDEO_PATH = "video_path";
    public static final String SHARE_TEXT_START = "Make awesome video status Pickup Line here :";
    public static final String SHARE_TEXT_END = "https://play.google.com/store/apps/details?id=mts.videostatuspickupline";
}
