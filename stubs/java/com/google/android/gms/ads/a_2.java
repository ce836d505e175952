// Stand-in for AdMob's AdListener: empty callbacks for subclasses to override.
package com.google.android.gms.ads;

public abstract class a_2 {

    public void N() {
    }

    /** Ad closed. */
    public void a() {
    }

    /** Ad failed to load. */
    public void a(int errorCode) {
    }

    /** User left the app. */
    public void c() {
    }

    /** Ad loaded. */
    public void d() {
    }

    /** Ad opened. */
    public void e() {
    }
}
