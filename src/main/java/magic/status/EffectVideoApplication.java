/*
 * Application subclass that holds app-wide static state: the ad configuration fields filled by
 * AdDataCallback and the application context. loadAds starts the asynchronous ad-config request,
 * and its callback fills these fields and opens MainActivity. onCreate stores the context,
 * installs MultiDex and initializes OneSignal push notifications. A static initializer loads a
 * native library when the class is first initialized.
 */
package magic.status;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.facebook.ads.AdSettings;
import com.onesignal.OneSignal;

import java.util.ArrayList;

import magic.status.Model.AdData;
import magic.status.Model.AdDatalist;
import magic.status.Service.VideoStatusClient;

import retrofit2.Call;

public class EffectVideoApplication extends Application {

    /**
     * Null until onCreate runs, so getAppContext returns null if called before then.
     */
    private static Context appContext;
    public static String privacyPolicyUrl;
    public static String moreApps;
    public static String timer;
    public static String bannerId;
    public static String interstitialId ;
    public static String nativeId;

    public static String fbBannerId;
    public static String fbInterstitialId;

    public static String adsAppId;
    public static String adsStatus;

    /**
     * Holds the whole list from the last successful ad-config response. The single-value fields
     * above hold the values from its last entry.
     */
    public static ArrayList<AdDatalist> adDataList;
    public static Context getAppContext() {
        return appContext;
    }

    public static String version;
    /**
     * The call is only enqueued. The fields stay unchanged until AdDataCallback.onResponse runs,
     * and the given context is later used to start MainActivity.
     */
    public static void loadAds(Context context) {
        Call<AdData> call = VideoStatusClient.getApiService().getAd();
        call.enqueue(new AdDataCallback(context));
    }

    static {
        // This runs at class initialization, before onCreate. If the library cannot be loaded,
        // System.loadLibrary throws UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }


    @Override
    public void onCreate() {
        super.onCreate();
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");
        appContext = getApplicationContext();
        MultiDex.install(this);
        b.d.a.c_2.a(this);
        OneSignal.Builder builder = OneSignal.startInit(this);
        // Notifications that arrive while the app is in the foreground are shown as system
        // notifications.
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        // Unsubscribes the device when the user disables notifications for the app.
        builder.unsubscribeWhenNotificationsAreDisabled(true);
        builder.init();
    }


}
