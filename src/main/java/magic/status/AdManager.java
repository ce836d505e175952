/*
 * Static helpers that place AdMob and Facebook banners, load and show AdMob and Facebook
 * interstitials, and fill a Facebook native ad layout. Unit ids are read at call time from
 * EffectVideoApplication's static fields, so those fields must already be filled by
 * AdDataCallback. The current interstitial and native ad objects live in static fields that the
 * listener classes reach back into. On close, those listeners reload the ad and restart
 * MainActivity's countdowns. Native ads take two steps: loadFacebookNative starts the load, and
 * FacebookNativeListener calls populateNativeAd once the ad arrives.
 */
package magic.status;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;
import java.util.List;

import magic.status.common.AppUtils;
import mts.videostatuspickupline.R;

public class AdManager {
    //--------------------------------------------------Admob Banner Ads-----------------------------------------------------------------------------

    public static void loadAdMobBanner(Context context, View view){
        // Instantiate a AdMob Banner_Ads....
        RelativeLayout bannerLayout = view.findViewById(R.id.banner_container);
        // When there is no network nothing is added, and the container keeps whatever visibility
        // it already had.
        if (AppUtils.isNetworkAvailable(context)) {
            addAdMobBanner(context,bannerLayout);
        }
    }

    @SuppressLint("MissingPermission")
    public static void addAdMobBanner(Context context, RelativeLayout container) {
        // This plain layout is added to the container after the ad view. Its click listener does
        // nothing.
        RelativeLayout bannerClick = new RelativeLayout(context);
        com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(context);
        container.addView(mAdView);
        container.addView(bannerClick);
        // The size is set before the unit id and the load, because AdMob requires both before a
        // banner request.
        mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);

        // bannerId stays null until AdDataCallback has filled it. In that case the container is
        // hidden and nothing is loaded, since a load needs the unit id.
        if (EffectVideoApplication.bannerId != null) {
            mAdView.setAdUnitId(EffectVideoApplication.bannerId);
        }else container.setVisibility(View.GONE);

        com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
        com.google.android.gms.ads.AdRequest adRequest = builder.build();

        // The same null check gates the request, so a missing id leaves the container hidden and
        // the ad view unloaded.
        if (EffectVideoApplication.bannerId != null)
            mAdView.loadAd(adRequest);
        // The listener hides the container on failure and makes it visible on load. That covers
        // the case where the container was previously hidden.
        mAdView.setAdListener(new AdMobBannerListener(container));
        bannerClick.setOnClickListener(new BannerClickListener());
    }



    //---------------------------------------------------Facebook Banner Ads-----------------------------------------------------------------------------
    public static AdView fbBanner;

    public static void loadFacebookBanner(Context context, View view){
        // Instantiate a FB Banner Ads....
        AdSettings.addTestDevice("YOUR_SECOND_TEST_DEVICE_ID");
        RelativeLayout bannerLayout = view.findViewById(R.id.banner_container);
        if (AppUtils.isNetworkAvailable(context)) {
            addFacebookBanner(context,bannerLayout);
        }

    }

    public static void addFacebookBanner(Context context, RelativeLayout container) {
        // Each call replaces the static fbBanner, and the id is whatever fbBannerId holds at this
        // moment.
        fbBanner = new AdView(context, EffectVideoApplication.fbBannerId, AdSize.BANNER_HEIGHT_50);
        container.addView(fbBanner);
        fbBanner.loadAd();
        fbBanner.setAdListener(new FacebookBannerListener(container));
    }


    //---------------------------------------------------AdMob Interstitial Ads-----------------------------------------------------------------------------

    public static com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    /**
     * The request is kept so that later reloads reuse it: the not-loaded branch of
     * showAdMobInterstitial and AdMobInterstitialListener.onAdClosed.
     */
    public static com.google.android.gms.ads.AdRequest adMobRequest;
    public static String TAG ="Ads";


    @SuppressLint("MissingPermission")
    public static void loadAdMobInterstitial(Context context) {
        if (AppUtils.isNetworkAvailable(context)) {
            // Every call builds a fresh interstitial and replaces the previous one held in the
            // static field.
            adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
            adMobInterstitial.setAdUnitId(EffectVideoApplication.interstitialId);
            adMobRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
            adMobInterstitial.loadAd(adMobRequest);
            Log.d(TAG, "Send New Ads Request................ :) ");
        }
    }

    @SuppressLint("MissingPermission")
    public static void showAdMobInterstitial(Context context) {
        if (AppUtils.isNetworkAvailable(context)) {
            // There are three outcomes. A loaded ad is shown. A missing ad is created and loaded.
            // An existing but unloaded ad is reloaded with the stored request. Only the first case
            // actually displays anything on this call.
            if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
                adMobInterstitial.show();
                Log.w(TAG, "Ads Is Show................ :) ");
            }else if (adMobInterstitial == null) {
                loadAdMobInterstitial(context);
            }else {
                adMobInterstitial.loadAd(adMobRequest);
            }
            // The listener is attached on every call, after whichever branch ran. It is what
            // reloads the ad and restarts the countdown once the ad is closed.
            adMobInterstitial.setAdListener(new AdMobInterstitialListener());
        }

    }

    // ---------------------------------------------------Facebook Interstitial Ads-----------------------------------------------------------------------------
    public static InterstitialAd fbInterstitial;

    public static void loadFacebookInterstitial(Context context) {
        if (AppUtils.isNetworkAvailable(context)) {
            // This only constructs the ad and does not start a load. Loading happens in
            // showFacebookInterstitial or after a dismissal.
            fbInterstitial = new InterstitialAd(context, EffectVideoApplication.fbInterstitialId);
        }
    }


    public static void showFacebookInterstitial(Context context) {
        if (AppUtils.isNetworkAvailable(context)) {
            if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                fbInterstitial.show();
            }else {
                // Constructs the ad first when no load call has done so yet.
                if (fbInterstitial == null)
                    loadFacebookInterstitial(context);
                // The first show call therefore only starts a load. A later call finds the ad
                // loaded and displays it.
                fbInterstitial.loadAd();
            }
            // The dismissal handler in this listener loads the next ad, so each shown ad queues
            // its successor.
            fbInterstitial.setAdListener(new FacebookInterstitialListener());
        }
    }

    //---------------------------------------------------Facebook Native Ads-----------------------------------------------------------------------------
    public static NativeAd fbNativeAd;

    public static void loadFacebookNative(Context context,View view) {
        // Replacing the static field makes FacebookNativeListener ignore load callbacks from any
        // earlier NativeAd, because it compares the loaded ad against this field.
        fbNativeAd = new NativeAd(context, EffectVideoApplication.nativeId);
        fbNativeAd.setAdListener(new FacebookNativeListener(context, view));
        fbNativeAd.loadAd();
    }

    public static NativeAdLayout nativeContainer;
    public static LinearLayout nativeAdView;

    public static void populateNativeAd(NativeAd nativeAd, Context context, View view) {
        // Detaches the ad from any views registered in an earlier populate before new views are
        // registered below.
        nativeAd.unregisterView();
        // Add the Ad view into the ad container.
        nativeContainer = view.findViewById(R.id.native_container);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.fb_native, nativeContainer, false);
        nativeContainer.addView(nativeAdView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = view.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeContainer);
        // Clearing first keeps a single options view in the container across repeated populates.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Register the Title and Call to Action to the ad view
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the button are registered as clickable. The media and icon views are
        // passed separately so the SDK can fill them.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);
    }



}
