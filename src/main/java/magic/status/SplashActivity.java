package magic.status;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The launcher: asks for the ad settings, whose callback opens MainActivity.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * The installed version code, compared with the server's version by LatestFragment.
     */
    public static int versionCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        EffectVideoApplication.loadAds(this);
    }
}
