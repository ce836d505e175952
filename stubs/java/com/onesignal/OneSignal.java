// Stand-in for OneSignal: records the init settings in static fields and starts nothing.
package com.onesignal;

import android.content.Context;

public class OneSignal {

    public static OSInFocusDisplayOption displayOption = OSInFocusDisplayOption.InAppAlert;
    public static boolean unsubscribeWhenDisabled;
    public static boolean initialized;

    private OneSignal() {
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    /** In-app notification display setting. */
    public enum OSInFocusDisplayOption {
        None,
        InAppAlert,
        Notification
    }

    /** Init builder: settings are recorded when init() runs. */
    public static class Builder {

        private OSInFocusDisplayOption displayOption = OSInFocusDisplayOption.InAppAlert;
        private boolean unsubscribeWhenDisabled;

        Builder() {
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            this.displayOption = displayOption;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribeWhenDisabled) {
            this.unsubscribeWhenDisabled = unsubscribeWhenDisabled;
            return this;
        }

        /**
         * Copies the settings into OneSignal's static fields and sets initialized, unlike the real
         * SDK, which starts its service and registers the device.
         */
        public void init() {
            OneSignal.displayOption = displayOption;
            OneSignal.unsubscribeWhenDisabled = unsubscribeWhenDisabled;
            OneSignal.initialized = true;
        }
    }
}
