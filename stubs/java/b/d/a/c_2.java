// Stand-in for the connectivity-listener library's manager: a singleton that listens for
// android.net.conn.CONNECTIVITY_ACTION broadcasts and tells its listeners whether the
// network is now available.
package b.d.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.concurrent.CopyOnWriteArrayList;

public class c_2 {

    private static c_2 instance;

    private final Context appContext;
    private final CopyOnWriteArrayList<d_2> listeners = new CopyOnWriteArrayList<>();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts registered without a handler are delivered on the main looper.
            boolean connected = isConnected();
            for (d_2 listener : listeners) {
                listener.a(connected);
            }
        }
    };

    private c_2(Context appContext) {
        this.appContext = appContext;
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        if (Build.VERSION.SDK_INT >= 33) {
            appContext.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            appContext.registerReceiver(receiver, filter);
        }
    }

    /**
     * Creates the singleton for this application and starts listening. Calling it again with
     * the same application returns the existing instance; a different application replaces it.
     */
    public static synchronized c_2 a(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance != null && instance.appContext == app) {
            return instance;
        }
        if (instance != null) {
            try {
                instance.appContext.unregisterReceiver(instance.receiver);
            } catch (RuntimeException ignored) {
                // the old context may already be gone
            }
        }
        instance = new c_2(app);
        return instance;
    }

    /** The instance created by a(Context), or null if it was never initialised. */
    public static synchronized c_2 a() {
        return instance;
    }

    /** Adds a listener (once); it hears about every later connectivity change. */
    public void a(d_2 listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    private boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
