package magic.status.Activity;

import android.os.CountDownTimer;

/**
 * Ticks do nothing. Only expiry matters, and it sets the static MainActivity.showBannerAd to
 * true.
 */
final class AdReadyTimer extends CountDownTimer {

    AdReadyTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        MainActivity.showBannerAd = true;
    }
}
