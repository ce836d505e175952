/*
 * Robolectric tests of the ad setup. Each test writes an ads.json through
 * BackendTestBase.writeData and starts the splash or main screen. It then checks which settings
 * were applied, which ad network was asked for interstitials and banners, and when the static
 * flags in MainActivity come back on after an ad closes. Helpers advance the main looper in
 * virtual time, wait in real time for SDK threads, count AdMob load failures from the log, and
 * read private SDK fields by reflection.
 */
package magic.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.internal.settings.AdInternalSettings;
import com.onesignal.OneSignal;

import java.lang.reflect.Field;
import java.time.Duration;

import magic.status.Activity.DownloadedVideoActivity;
import magic.status.Activity.MainActivity;
import mts.videostatuspickupline.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest extends BackendTestBase {

    @Before
    public void resetFlags() {
        // These flags are static, so without a reset before each test they would carry over from
        // the previous one.
        MainActivity.showInterstitialAd = false;
        MainActivity.showBannerAd = false;
    }

    /**
     * Builds one ad settings object in which every id carries the given suffix, so a test can tell
     * which entry's values were applied. Status and timer are written as JSON strings.
     */
    static String ads(String status, String timer, String id) {
        return "{\"version\":\"" + id + "\",\"timer\":\"" + timer + "\",\"g_app_id\":\"app-" + id
                + "\",\"banner\":\"b-" + id + "\",\"interstrial\":\"i-" + id + "\",\"fb_banner\":\"fb-" + id
                + "\",\"fb_interstrial\":\"fi-" + id + "\",\"native\":\"n-" + id + "\",\"moreapp\":\"m-" + id
                + "\",\"privacypolicy\":\"p-" + id + "\",\"ads_status\":\"" + status + "\"}";
    }

    static void loadSettings(String json) throws Exception {
        writeData("ads.json", json);
        // SplashActivity loads the settings, and its callback starting the next activity is the
        // sign that loading has finished.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Application app = RuntimeEnvironment.getApplication();
        waitFor(() -> shadowOf(app).getNextStartedActivity() != null);
    }

    static void idleFor(long ms) {
        // Advances the main looper's clock by ms and runs every task due in that span, with no
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static MainActivity launch(String json) throws Exception {
        writeData("ads.json", json);
        MainActivity main = (MainActivity) launchToMain();
        ShadowChoreographer.setPaused(true);
        return main;
    }

    /** Lets real time pass while the main looper runs, for the SDK's own threads. */
    static void waitReal(long ms) {
        long until = System.currentTimeMillis() + ms;
        waitFor(() -> System.currentTimeMillis() > until);
    }

    static long adMobLoadFailures() {
        // Each failed AdMob interstitial load adds one log line with this exact message, so the
        // count tells how many loads were asked for.
        return ShadowLog.getLogsForTag(AdManager.TAG).stream()
                .filter(log -> log.msg.equals("Inters_onAdFailedToLoad===3")).count();
    }

    static Object field(Object owner, Class<?> cls, String name) throws Exception {
        // getDeclaredField on cls, not on owner's runtime class, lets a test read a field declared
        // in a superclass.
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    static InterstitialAdListener fbInterstitialListener() throws Exception {
        // Follows the SDK's field a and then its member c to the listener set on
        // AdManager.fbInterstitial. A null result means no listener has been set.
        Object state = field(AdManager.fbInterstitial, InterstitialAd.class, "a");
        return ((com.facebook.ads.internal.c.g) state).c;
    }

    static View firstCategory(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // The first category tile in the main list. Clicking it is what asks for an interstitial
        // in these tests.
        return list.getChildAt(0).findViewById(R.id.image_view);
    }

    @Test
    public void applicationSetsUpServicesAndLastAdEntryFillsSettings() throws Exception {
        // Two entries are sent. The settings fields must come from the last one, "y", while
        // adDataList keeps both.
        loadSettings("[" + ads("1", "10000", "x") + "," + ads("0", "3000", "y") + "]");

        // Application startup must also have registered a test device with Audience Network,
        // installed MultiDex and initialised OneSignal with these options.
        assertTrue(AdInternalSettings.a.getStringArrayList("LIST_TEST_DEVICES_KEY").contains("YOUR_TEST_DEVICE_ID"));
        assertTrue(ShadowLog.getLogsForTag("MultiDex").stream().anyMatch(log -> log.msg.equals("Installing application")));
        assertNotNull(b.d.a.c_2.a());
        assertEquals(OneSignal.OSInFocusDisplayOption.Notification, OneSignal.displayOption);
        assertTrue(OneSignal.unsubscribeWhenDisabled);
        assertTrue(OneSignal.initialized);

        assertEquals(2, EffectVideoApplication.adDataList.size());
        assertEquals("0", EffectVideoApplication.adsStatus);
        assertEquals("b-y", EffectVideoApplication.bannerId);
        assertEquals("app-y", EffectVideoApplication.adsAppId);
        assertEquals("i-y", EffectVideoApplication.interstitialId);
        assertEquals("fb-y", EffectVideoApplication.fbBannerId);
        assertEquals("fi-y", EffectVideoApplication.fbInterstitialId);
        assertEquals("n-y", EffectVideoApplication.nativeId);
        assertEquals("y", EffectVideoApplication.version);
        assertEquals("m-y", EffectVideoApplication.moreApps);
        assertEquals("p-y", EffectVideoApplication.privacyPolicyUrl);
        assertEquals("3000", EffectVideoApplication.timer);
    }

    @Test
    public void countdownLetsAdMobInterstitialShowAndCloseRestartsItWithTimer() throws Exception {
        // ads_status "1" selects AdMob, and within 200 ms of launch both flags must be on.
        MainActivity main = launch(ads("1", "3000", "a"));
        idleFor(200);
        assertTrue(MainActivity.showInterstitialAd);
        assertTrue(MainActivity.showBannerAd);

        // The click asks AdMob for an interstitial, which fails once, and the Audience Network
        // interstitial is left with no listener.
        firstCategory(main).performClick();
        idleFor(50);
        assertEquals(1, adMobLoadFailures());
        assertNull(fbInterstitialListener());

        Object listener = field(AdManager.adMobInterstitial, com.google.android.gms.ads.InterstitialAd.class, "adListener");
        assertTrue(listener instanceof AdMobInterstitialListener);
        ((AdMobInterstitialListener) listener).onAdClosed();
        idleFor(50);
        assertFalse(MainActivity.showInterstitialAd);
        assertEquals(2, adMobLoadFailures());

        // With the flag off, a click asks for nothing, so the failure count stays at 2.
        firstCategory(main).performClick();
        idleFor(50);
        assertEquals(2, adMobLoadFailures());

        // The timer is 3000 ms. 2600 ms after closing (50 + 50 + 2500) the flag is still off, and
        // by 3200 ms it is back on.
        idleFor(2500);
        assertFalse(MainActivity.showInterstitialAd);
        idleFor(600);
        assertTrue(MainActivity.showInterstitialAd);
    }

    @Test
    public void countdownLetsAudienceNetworkInterstitialShowAndDismissRestartsItWithDefault() throws Exception {
        // An empty timer string must fall back to 10000 ms for both the duration and its copy.
        MainActivity main = launch(ads("0", "", "f"));
        assertEquals(10000L, MainActivity.adDurationMs);
        assertEquals(10000L, MainActivity.adDurationCopyMs);
        idleFor(200);
        assertTrue(MainActivity.showBannerAd);

        // ads_status "0" selects Audience Network. No AdMob load is tried, and its interstitial
        // gets a FacebookInterstitialListener.
        firstCategory(main).performClick();
        idleFor(50);
        assertEquals(0, adMobLoadFailures());
        InterstitialAdListener listener = fbInterstitialListener();
        assertTrue(listener instanceof FacebookInterstitialListener);

        // On this path, dismissing clears showBannerAd. The click after it must keep the same
        // listener rather than set a new one.
        listener.onInterstitialDismissed(AdManager.fbInterstitial);
        assertFalse(MainActivity.showBannerAd);
        firstCategory(main).performClick();
        idleFor(50);
        assertSame(listener, fbInterstitialListener());
        // After the dismissal, 50 + 9400 = 9450 ms pass with the flag off. At 10050 ms it is on
        // again, matching the 10000 ms default.
        idleFor(9400);
        assertFalse(MainActivity.showBannerAd);
        idleFor(600);
        assertTrue(MainActivity.showBannerAd);
    }

    @Test
    public void adMobBannerIsHiddenOnNoFillAndNotAskedOffline() throws Exception {
        // With AdMob selected, the banner container holds an AdView and is hidden when the load
        // gets no fill.
        loadSettings(ads("1", "10000", "a"));
        DownloadedVideoActivity screen = Robolectric.buildActivity(DownloadedVideoActivity.class).setup().get();
        ViewGroup banner = screen.findViewById(R.id.banner_container);
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertEquals(View.GONE, banner.getVisibility());

        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network canShowAd is false, so a new screen adds no banner view and
        // leaves the container visible.
        shadowOf(cm).setActiveNetworkInfo(null);
        screen = Robolectric.buildActivity(DownloadedVideoActivity.class).setup().get();
        banner = screen.findViewById(R.id.banner_container);
        assertEquals(0, banner.getChildCount());
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void audienceNetworkBannerStaysOnFailureAndNativeFillsItsContainer() throws Exception {
        // The Audience Network banner takes the fb_banner id. Its container must stay visible even
        // after a second of real time, in which the load can fail.
        loadSettings(ads("0", "10000", "f"));
        DownloadedVideoActivity screen = Robolectric.buildActivity(DownloadedVideoActivity.class).setup().get();
        ViewGroup banner = screen.findViewById(R.id.banner_container);
        assertSame(AdManager.fbBanner, banner.getChildAt(0));
        assertEquals("fb-f", AdManager.fbBanner.getPlacementId());
        waitReal(1000);
        assertEquals(View.VISIBLE, banner.getVisibility());

        assertEquals("n-f", AdManager.fbNativeAd.getPlacementId());
        ViewGroup nativeContainer = screen.findViewById(R.id.native_container);
        // FacebookNativeListener fills the container only when the loaded ad is
        // AdManager.fbNativeAd itself, so any other NativeAd leaves it empty.
        new FacebookNativeListener(screen, nativeContainer).onAdLoaded(new NativeAd(screen, "other"));
        assertEquals(0, nativeContainer.getChildCount());
        new FacebookNativeListener(screen, nativeContainer).onAdLoaded(AdManager.fbNativeAd);
        assertNotNull(nativeContainer.getChildAt(0).findViewById(R.id.native_ad_title));
    }

    @Test
    public void interstitialsNeverLoadedAreLoadedWhenAskedToShow() throws Exception {
        loadSettings(ads("1", "10000", "a"));
        // With both interstitials cleared, the show calls must load them first. AdMob records one
        // failed load, and Audience Network gets a new ad with the fi-a placement and its
        // listener.
        AdManager.adMobInterstitial = null;
        AdManager.fbInterstitial = null;
        Context app = RuntimeEnvironment.getApplication();
        AdManager.showAdMobInterstitial(app);
        AdManager.showFacebookInterstitial(app);
        // The Audience Network SDK binds its service from a thread of its own within this time.
        waitReal(1000);
        assertEquals(1, adMobLoadFailures());
        assertEquals("fi-a", AdManager.fbInterstitial.getPlacementId());
        assertTrue(fbInterstitialListener() instanceof FacebookInterstitialListener);
    }
}
