/*
 * AdMob banner listener that logs a readable name for a load failure and hides the banner
 * container. It makes the container visible again when an ad loads. The click, leave-application
 * and open callbacks only call the superclass.
 */
package magic.status;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The caller owns the container. This listener hides it when loading fails and shows it again in
 * onAdLoaded().
 */
final class AdMobBannerListener extends com.google.android.gms.ads.AdListener {

    final RelativeLayout bannerLayout;

    AdMobBannerListener(RelativeLayout relativeLayout) {

        bannerLayout = relativeLayout;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);

        String errorName;
        // Codes 0 to 3 map to fixed names, and any other code is logged with its number. For
        // example, code 3 logs BANNER_ERROR_CODE_NO_FILL, while code 7 logs onAdFailedToLoad:7.
        if (errorCode == 3)
            errorName = "BANNER_ERROR_CODE_NO_FILL";
        else if (errorCode == 0)
            errorName = "BANNER_ERROR_CODE_INTERNAL_ERROR";
        else if (errorCode == 1)
            errorName = "BANNER_CODE_INVALID_REQUEST";
        else if (errorCode == 2)
            errorName = "BANNER_ERROR_CODE_NETWORK_ERROR";
        else
            errorName = "onAdFailedToLoad:" + errorCode;
        Log.e("ADMOB", errorName);
        bannerLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        bannerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }
}
