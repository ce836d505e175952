/*
 * Facebook interstitial listener whose only active callback is dismissal. On dismissal it starts
 * loading the next ad on AdManager.fbInterstitial, clears MainActivity.showBannerAd, and starts
 * MainActivity's second countdown with adDurationCopyMs.
 */
package magic.status;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import magic.status.Activity.MainActivity;

final class FacebookInterstitialListener implements InterstitialAdListener {


    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Loading right away means the next showFacebookInterstitial call can display an ad
        // instead of only starting a load.
        AdManager.fbInterstitial.loadAd();
        MainActivity.showBannerAd = false;
        MainActivity.createSecondCountdown(MainActivity.adDurationCopyMs).start();
    }

}
