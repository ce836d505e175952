package magic.status;

import android.view.View;

/**
 * Set on the overlay that addAdMobBanner adds above the banner, so taps on it do nothing.
 */
final class BannerClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        // Intentionally empty: consumes clicks on the overlay placed over the banner.
    }
}
