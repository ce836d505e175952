/*
 * Facebook banner listener that makes the container visible once an ad loads. The error and other
 * callbacks are empty, so a failed load leaves the container's visibility unchanged.
 */
package magic.status;

import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

final class FacebookBannerListener implements AdListener {

    final RelativeLayout bannerLayout;

    FacebookBannerListener(RelativeLayout relativeLayout) {

        bannerLayout = relativeLayout;
    }

    @Override
    public void onError(Ad ad, AdError adError) {



    }

    @Override
    public void onAdLoaded(Ad ad) {
        bannerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
