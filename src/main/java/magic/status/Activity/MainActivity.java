/*
 * Hosts the home screen: a navigation drawer, a LatestFragment added at start, and exit and
 * what's-new dialogs. onCreate requests storage and phone-state permissions and may fetch the
 * latest release at most daily. It fetches the video JSON when online, then starts two static ad
 * countdowns and loads interstitials. showInterstitialOrBanner is static and reads the public
 * static flags showInterstitialAd and showBannerAd to pick which interstitial, if any, to show.
 */
package magic.status.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import magic.status.AdManager;
import magic.status.EffectVideoApplication;
import magic.status.PhoneStatePermission;
import magic.status.Model.Video;
import magic.status.Service.VideoStatusClient;
import magic.status.Service.VideoStatusService;
import magic.status.common.AppUtils;
import magic.status.common.BaseActivity;
import magic.status.home.LatestFragment;

import mts.videostatuspickupline.R;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Duration in milliseconds given to createSecondCountdown in onCreate.
     */
    public static long splashDelayMs = 100;
    /**
     * Set in onCreate to EffectVideoApplication.timer parsed as a long, or to 10000 when that
     * string is empty; adDurationCopyMs gets the same value.
     */
    public static long adDurationMs = 0;
    public static long adDurationCopyMs = 0;
    /**
     * Must be true for showInterstitialOrBanner to show the AdMob interstitial. As an
     * uninitialised static boolean it starts false.
     */
    public static boolean showInterstitialAd;
    /**
     * Gates the Facebook interstitial, not a banner, in showInterstitialOrBanner.
     */
    public static boolean showBannerAd = false;
    public static CountDownTimer firstCountdown;
    public static CountDownTimer secondCountdown;
    /**
     * Duration in milliseconds given to createFirstCountdown in onCreate.
     */
    public static long initialDelayMs = 100;
    Dialog exitDialog;
    /**
     * Set in setupExitDialogs to rateDialog's title view, not a view of exitDialog; rateDialogText
     * holds rateDialog's message view.
     */
    TextView exitDialogText;
    Dialog rateDialog;
    TextView rateDialogText;
    ArrayList<Video> videos;
    PhoneStatePermission phoneStatePermission;
    Context context = this;
    RecyclerView recyclerView;
    private Toolbar toolbar;
    private DrawerLayout drawerLayout;


    /**
     * Replaces the static firstCountdown with a new AdDisplayTimer that ticks every 1000 ms and
     * returns it for the caller to start. Any earlier timer in the field is not cancelled here.
     */
    public static CountDownTimer createFirstCountdown(long maxDelay) {
        firstCountdown = new AdDisplayTimer(maxDelay, 1000L);
        return firstCountdown;

    }

    /**
     * Does nothing offline. With adsStatus "1" the AdMob interstitial is shown only if
     * showInterstitialAd is set. With "0" the Facebook interstitial is shown only if showBannerAd
     * is set. Any other value shows nothing.
     */
    public static void showInterstitialOrBanner(Context context) {
        if (AppUtils.isNetworkAvailable(context)) {

            if (EffectVideoApplication.adsStatus.matches("1") ||
                    EffectVideoApplication.adsStatus.matches("1")) {

                if (showInterstitialAd)
                    AdManager.showAdMobInterstitial(context);

            } else if (EffectVideoApplication.adsStatus.matches("0") ||
                    EffectVideoApplication.adsStatus.matches("0")) {

                if (showBannerAd)
                    AdManager.showFacebookInterstitial(context);
            }

        }
    }
    /**
     * Same pattern as createFirstCountdown, but it fills secondCountdown with an AdReadyTimer.
     */
    public static CountDownTimer createSecondCountdown(long maxDelay) {
        secondCountdown = new AdReadyTimer(maxDelay, 1000L);
        return secondCountdown;
    }

    @SuppressLint("Range")
    private void requestStoragePermissions() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
        }
    }

    @Override
    public  boolean onNavigationItemSelected(MenuItem menuItem) {
        Intent intent;
        switch (menuItem.getItemId()) {
            case R.id.moreapp:

                // The moreApps link opens in a viewer only when online; otherwise a long toast is
                // shown and the drawer still closes.
                if (AppUtils.isNetworkAvailable(getApplicationContext())) {
                    intent = new Intent("android.intent.action.VIEW", Uri.parse(EffectVideoApplication.moreApps));
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(), "Internet Not Available...", Toast.LENGTH_LONG).show();
                }

                break;

            case R.id.mycreation:
                startActivity(new Intent(this, DownloadedVideoActivity.class));

                // The ad check runs right after the creations screen is started.
                showInterstitialOrBanner(getApplicationContext());

                break;
            case R.id.policy:
                if (AppUtils.isNetworkAvailable(getApplicationContext())) {
                    intent = new Intent("android.intent.action.VIEW", Uri.parse(EffectVideoApplication.privacyPolicyUrl));
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(), "Internet Not Available...", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.shareApp:
                // A failure while building or starting the chooser is printed and swallowed; the
                // break still reaches the drawer close.
                try {
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra("android.intent.extra.TEXT", "Make awesome video status Pickup Line here : \n\n https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(shareIntent, "Share link using"));
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            default:
                return super.onOptionsItemSelected(menuItem);
        }
        drawerLayout.closeDrawers();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. Only with the drawer closed does the non-cancelable
        // exit dialog appear, so leaving goes through its buttons.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
        } else {
            exitDialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);


        requestStoragePermissions();
        // setupExitDialogs builds the dialogs that onBackPressed and WhatsNewCallback use, so it
        // must have run before either of them fires.
        setupExitDialogs();
        fetchLatestRelease();

        // The toolbar id is resolved through com.facebook.ads.R rather than the app's own R class.
        toolbar = findViewById(com.facebook.ads.R.id.toolbar);
        setSupportActionBar(toolbar);

        phoneStatePermission = new PhoneStatePermission(this);
        phoneStatePermission.requestPhoneStatePermission();

        if (AppUtils.isNetworkAvailable(this)) {
            fetchApiJson();

        } else
            Toast.makeText(this, "Internet Connection Not Available...", Toast.LENGTH_SHORT).show();


        // drawerLayout is assigned only here, so onBackPressed and onNavigationItemSelected depend
        // on onCreate having reached this point.
        this.drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, this.drawerLayout, this.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        this.drawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();


        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        context = this;
        LatestFragment latestfragment = new LatestFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.contentContainer, latestfragment, LatestFragment.class.getSimpleName());
        transaction.addToBackStack(null);
        transaction.commit();

        if (AppUtils.isNetworkAvailable(this)) {


            // An empty timer string falls back to 10000 ms. Otherwise Long.parseLong reads it, for
            // example "5000" gives 5000 ms, and non-numeric text throws NumberFormatException.
            if (!EffectVideoApplication.timer.matches("") &&
                    !EffectVideoApplication.timer.equals("")) {
                adDurationMs = Long.parseLong(EffectVideoApplication.timer);
                adDurationCopyMs = Long.parseLong(EffectVideoApplication.timer);
            } else {
                adDurationMs = 10000;
                adDurationCopyMs = 10000;
            }


            // Both countdowns start only when online; with the default values each runs for 100 ms
            // with a 1000 ms tick interval.
            createFirstCountdown(initialDelayMs).start();
            createSecondCountdown(splashDelayMs).start();

            // The Facebook interstitial is loaded whatever adsStatus holds; the AdMob one is
            // loaded only when adsStatus is "1".
            AdManager.loadFacebookInterstitial(this);

            if (EffectVideoApplication.adsStatus.matches("1") ||
                    EffectVideoApplication.adsStatus.contentEquals("1")) {
                AdManager.loadAdMobInterstitial(this);
            } else if (EffectVideoApplication.adsStatus.matches("0") ||
                    EffectVideoApplication.adsStatus.contentEquals("0")) {

            }
        }
    }

    /**
     * Enqueues an asynchronous latest-release request, answered in WhatsNewCallback, only when
     * shouldFetchRelease allows it.
     */
    public void fetchLatestRelease() {
        if (shouldFetchRelease()) {
            VideoStatusClient.getClient().create(VideoStatusService.class).getLatestRelease().enqueue(new WhatsNewCallback(this));
        }
    }

    // Returns true at most once every 24 hours; the first call only stores the current time
    public boolean shouldFetchRelease() {
        // Times are stored in ReleaseFetchHistory as yyyy-MM-dd HH:mm:ss text and parsed back
        // here. Any exception while formatting, parsing or storing yields false.
        try {
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
            if (ReleaseFetchHistory.getLastFetch() == "") {
                ReleaseFetchHistory.setLastFetch(now);
                return false;
            }

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // toHours truncates, so a gap of 24 h 59 m gives 24 and is still rejected below. A
            // fetch therefore needs at least 25 whole hours.
            long diffInHours = TimeUnit.MILLISECONDS.toHours(format.parse(now).getTime() - format.parse(ReleaseFetchHistory.getLastFetch()).getTime());

            if (diffInHours <= 24) {
                return false;
            }

            // The stored time moves only when a fetch is allowed, so the window counts from the
            // last fetch, not from the last check.
            ReleaseFetchHistory.setLastFetch(now);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Enqueues the video JSON request asynchronously; VideoListCallback handles the reply.
     */
    public void fetchApiJson() {
        VideoStatusClient.getApiService().getMyJSON().enqueue(new VideoListCallback(this));
    }

    public void setupExitDialogs() {
        // The exit dialog cannot be cancelled, so only its OK, Cancel and rate buttons act on it.
        exitDialog = new Dialog(this, R.style.Theme_Dialog);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setCancelable(false);
        exitDialog.setContentView(R.layout.common_dialog);

        exitDialog.findViewById(R.id.btnOk).setOnClickListener(new ExitDialogClickListener(this));
        exitDialog.findViewById(R.id.btnCancel).setOnClickListener(new DismissDialogClickListener(this));
        exitDialog.findViewById(R.id.btnrate).setOnClickListener(new RateDialogClickListener(this));

        // The what's-new dialog that WhatsNewCallback fills and shows.
        rateDialog = new Dialog(this, R.style.Theme_Dialog);
        rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rateDialog.setContentView(R.layout.dailog);
        exitDialogText = rateDialog.findViewById(R.id.txt_title);
        rateDialogText = rateDialog.findViewById(R.id.txt_message);
        // Submit uses the same RateDialogClickListener type as the exit dialog's rate button,
        // while cancel only dismisses.
        rateDialog.findViewById(R.id.btn_submit).setOnClickListener(new RateDialogClickListener(this));
        rateDialog.findViewById(R.id.btn_cancel).setOnClickListener(view -> rateDialog.dismiss());
    }


}
