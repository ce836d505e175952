/*
 * AdMob interstitial listener that AdManager.showAdMobInterstitial attaches. When the ad closes,
 * it reloads AdManager's stored interstitial with the stored request, clears
 * MainActivity.showInterstitialAd, and starts MainActivity's first countdown. Load failures are
 * only logged.
 */
package magic.status;

import android.annotation.SuppressLint;
import android.util.Log;

import magic.status.Activity.MainActivity;

final class AdMobInterstitialListener extends com.google.android.gms.ads.AdListener {

    @Override
    @SuppressLint("MissingPermission")
    public void onAdClosed() {
        Log.d(AdManager.TAG, "onAdClosed");
        // This depends on AdManager.adMobInterstitial and adMobRequest being set by the time the
        // ad closes. Reloading here lets the next show call find a loaded ad.
        AdManager.adMobInterstitial.loadAd(AdManager.adMobRequest);
        MainActivity.showInterstitialAd = false;
        // The countdown is rebuilt from adDurationMs and started on every close.
        MainActivity.createFirstCountdown(MainActivity.adDurationMs).start();
        Log.w(AdManager.TAG, "Send New Ads Request................ :) ");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.w(AdManager.TAG,"Inters_onAdFailedToLoad===" +errorCode);
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        Log.d(AdManager.TAG, "onAdLeftApplication....");
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }
}
