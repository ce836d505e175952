package magic.status.Activity;

import android.content.Context;
import android.content.SharedPreferences;

import magic.status.EffectVideoApplication;

/**
 * The time of the last release check, kept across launches; "" until it is first set.
 */
class ReleaseFetchHistory {

    private static SharedPreferences preferences() {
        return EffectVideoApplication.getAppContext().getSharedPreferences("release_fetch", Context.MODE_PRIVATE);
    }

    static String getLastFetch() {
        return preferences().getString("last_fetch", "");
    }

    static void setLastFetch(String date) {
        preferences().edit().putString("last_fetch", date).apply();
    }
}
