package magic.status.Activity;

import android.os.CountDownTimer;
import android.util.Log;

/**
 * Logs the seconds left on each tick. On finish it sets the static MainActivity.showInterstitialAd to
 * true; nothing here resets it.
 */
final class AdDisplayTimer extends CountDownTimer {

    AdDisplayTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 4999 ms logs as 4.
        long secondsRemaining = millisUntilFinished / 1000L;
        Log.w("---------", "seconds remaining: " + secondsRemaining);
    }

    @Override
    public void onFinish() {
        MainActivity.showInterstitialAd = true;
        Log.w("---------", "Done...isAdDisplay is true");
    }
}
