// Stand-in for OneSignal: records the init settings in static fields and starts nothing.
package com.onesignal;

import android.content.Context;

public class na {

    public static l displayOption = l.InAppAlert;
    public static boolean unsubscribeWhenDisabled;
    public static boolean initialized;

    private na() {
    }

    public static a_2 g(Context context) {
        return new a_2();
    }

    /** In-app notification display setting. */
    public enum l {
        None,
        InAppAlert,
        Notification
    }

    /** Init builder: settings are recorded when a() runs. */
    public static class a_2 {

        private l displayOption = l.InAppAlert;
        private boolean unsubscribeWhenDisabled;

        a_2() {
        }

        public a_2 a(l displayOption) {
            this.displayOption = displayOption;
            return this;
        }

        public a_2 a(boolean unsubscribeWhenDisabled) {
            this.unsubscribeWhenDisabled = unsubscribeWhenDisabled;
            return this;
        }

        public void a() {
            na.displayOption = displayOption;
            na.unsubscribeWhenDisabled = unsubscribeWhenDisabled;
            na.initialized = true;
        }
    }
}
