/*
 * Process-wide singleton over the "session" preferences. The first getUserId call generates a
 * random UUID and stores it, and later calls return the stored value.
 */
package magic.status.session;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Keeps this device's user id, made once and stored in the preferences.
 */
public class SessionManager {
    private static SessionManager instance;
    private final SharedPreferences preferences;

    private SessionManager(Context context) {
        // Only the application context is kept, so the singleton never holds on to an activity.
        preferences = context.getApplicationContext().getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    /**
     * synchronized so two threads racing on the first call can't create two instances.
     */
    public static synchronized SessionManager getInstance(Context context) {
        if (instance == null) {
            instance = new SessionManager(context);
        }
        return instance;
    }

    public String getUserId() {
        String userId = preferences.getString("user_id", null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            preferences.edit().putString("user_id", userId).apply();
        }
        return userId;
    }
}
