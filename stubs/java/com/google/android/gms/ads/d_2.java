// Stand-in for AdMob's AdSize: only the banner size.
package com.google.android.gms.ads;

public final class d_2 {

    public static final d_2 a = new d_2(320, 50);

    private final int widthDp;
    private final int heightDp;

    private d_2(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
