// Stand-in for AdMob's AdRequest: an empty request made by its builder.
package com.google.android.gms.ads;

public final class c_2 {

    private c_2() {
    }

    /** Builder. */
    public static class a_2 {

        public a_2() {
        }

        public c_2 a() {
            return new c_2();
        }
    }
}
