package magic.status;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The caller owns the container. This listener hides it when loading fails and shows it again in
 * d().
 */
final class AdMobBannerListener extends com.google.android.gms.ads.a_2 {

    final RelativeLayout bannerLayout;

    AdMobBannerListener(RelativeLayout relativeLayout) {

        bannerLayout = relativeLayout;
    }

    @Override
    public void N() {
        super.N();
    }

    @Override
    public void a(int i) {
        super.a(i);

        String advertiser;
        // Codes 0 to 3 get a readable name in the log. Any other code is logged as its number.
        if (i == 3)
            advertiser = "BANNER_ERROR_CODE_NO_FILL";
        else if (i == 0)
            advertiser = "BANNER_ERROR_CODE_INTERNAL_ERROR";
        else if (i == 1)
            advertiser = "BANNER_CODE_INVALID_REQUEST";
        else if (i == 2)
            advertiser = "BANNER_ERROR_CODE_NETWORK_ERROR";
        else
            advertiser = "onAdFailedToLoad:" + i;
        Log.e("ADMOB", advertiser);
        // GONE means the empty container takes no layout space.
        bannerLayout.setVisibility(View.GONE);
    }

    @Override
    public void c() {
        super.c();
    }

    @Override
    public void d() {
        super.d();
        // Undoes a GONE set by a failed load or by addAdMobBanner when no unit id was set.
        bannerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void e() {
        super.e();
    }
}
