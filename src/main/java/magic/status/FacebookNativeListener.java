/*
 * Facebook native ad listener created by AdManager.loadFacebookNative. It keeps the context and
 * root view that populateNativeAd needs. Once the current ad has loaded, it fills the layout
 * through AdManager.
 */
package magic.status;

import android.content.Context;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

final class FacebookNativeListener implements NativeAdListener {

    final Context context;
    final View rootView;

    FacebookNativeListener(Context mContext, View mRootView) {
        context = mContext;
        rootView = mRootView;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {



    }

    @Override
    public void onAdLoaded(Ad ad) {
        NativeAd nativeAd = AdManager.fbNativeAd;
        // Ignores a load for any ad other than the one now held in AdManager.fbNativeAd. This
        // happens, for example, when loadFacebookNative was called again before an earlier ad
        // finished loading.
        if (nativeAd == null || nativeAd != ad) {
            return;
        }
        // Inflate Native Ad into Container
        AdManager.populateNativeAd(nativeAd,context,rootView);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
