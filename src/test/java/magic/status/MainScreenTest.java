/*
 * Drives the main screen from the launcher through to MainActivity against the local backend:
 * category and effect lists, paging, behavior when offline, error and update dialogs, the
 * navigation drawer, the back button and permission requests. Tests change the served JSON with
 * writeData before launching, and toggle connectivity through the shadow ConnectivityManager. The
 * helpers poll views until the backend's answers are shown, and they advance the looper so drawer
 * animations settle.
 */
package magic.status;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.nio.file.Files;

import magic.status.Activity.DownloadedVideoActivity;
import magic.status.Activity.MainActivity;
import magic.status.Activity.VideoPlayActivity;
import magic.status.Adapter.VideoAdapter;
import magic.status.Model.EffectClass;
import magic.status.common.IntentKeys;
import mts.videostatuspickupline.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends BackendTestBase {
    static final String STORE = "market://details?id=mts.videostatuspickupline";
    Application app = RuntimeEnvironment.getApplication();
    ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

    @Before
    public void reset() {
        // These statics outlive one activity, so they are cleared before each test to stop a
        // selected category or ad flag from carrying over.
        VideoAdapter.selectedId = null;
        MainActivity.showInterstitialAd = false;
    }

    static RecyclerView categories(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // The sample data has two categories; waiting for both rows also means the categories
        // request has returned.
        waitFor(() -> list.getChildCount() == 2);
        return list;
    }

    static RecyclerView grid(MainActivity main, int effects) {
        RecyclerView[] grid = new RecyclerView[1];
        // Finds the view again on each poll, and returns once exactly the expected number of
        // effect cards is shown.
        waitFor(() -> (grid[0] = main.findViewById(R.id.rv_frame_list)).getChildCount() == effects);
        return grid[0];
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static boolean closes(DrawerLayout drawer) {
        // Drives the drawer's close animation by hand: at most 50 steps of 20 ms (1 s) of looper
        // time, calling computeScroll on each step so the drawer moves.
        for (int i = 0; i < 50 && drawer.isDrawerOpen(GravityCompat.START); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        return !drawer.isDrawerOpen(GravityCompat.START);
    }

    void setOnline(boolean online) {
        // A null active network is what the app sees as offline; otherwise a connected Wi-Fi
        // network is reported.
        shadowOf(network).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void categoriesAreListedAndATapShowsThatCategorysEffects() {
        MainActivity main = (MainActivity) launchToMain();
        RecyclerView list = categories(main);
        assertEquals("Love", text(list.getChildAt(0), R.id.name));
        assertEquals("Friendship", text(list.getChildAt(1), R.id.name));
        ImageView picture = list.getChildAt(1).findViewById(R.id.image_view);
        // The category image loads asynchronously; the click below is made only once it shows a
        // bitmap.
        waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);
        grid(main, 3);
        assertNull(ShadowDialog.getLatestDialog());

        picture.performClick();
        // The second category has id "2"; its grid then holds one effect, "Best Friends".
        assertEquals("2", VideoAdapter.selectedId);
        assertEquals("Best Friends", text(grid(main, 1).getChildAt(0), R.id.tv_theme_name));
    }

    @Test
    public void tappingAnEffectOpensItsPreview() {
        MainActivity main = (MainActivity) launchToMain();
        categories(main).getChildAt(1).findViewById(R.id.image_view).performClick();
        grid(main, 1).getChildAt(0).findViewById(R.id.iv_theme_image).performClick();

        Intent preview = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(VideoPlayActivity.class.getName(), preview.getComponent().getClassName());
        // The single effect of category "2" has id "3"; the preview is started for a result.
        assertEquals("3", ((EffectClass) Parcels.unwrap(preview.getParcelableExtra(IntentKeys.EFFECT))).getId());
    }

    @Test
    public void scrollingToTheEndAsksForEffectsAgain() throws Exception {
        StringBuilder effects = new StringBuilder("[");
        for (int i = 1; i <= 12; i++) {
            // Builds 12 minimal effects, e.g. {"id":"1","name":"E1","width":540}, so that the grid
            // fills and has room to scroll.
            effects.append(i > 1 ? "," : "").append("{\"id\":\"" + i + "\",\"name\":\"E" + i + "\",\"width\":540}");
        }
        writeData("effects.json", effects + "]");
        MainActivity main = (MainActivity) launchToMain();
        RecyclerView grid = main.findViewById(R.id.rv_frame_list);
        waitFor(() -> grid.getAdapter().getItemCount() == 12);
        // The served list is swapped for one effect, so the next request can be told apart from
        // the first by its count of 1.
        writeData("effects.json", "[{\"id\":\"99\",\"name\":\"Fresh\",\"width\":960}]");

        // Scrolling far past the end triggers the next request, and its answer replaces the grid's
        // contents.
        grid.scrollBy(0, 100000);
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
    }

    @Test
    public void offlineTheEmptyGridIsHiddenAndLoadsWhenTheNetworkReturns() {
        setOnline(false);
        MainActivity main = (MainActivity) launchToMain();
        RecyclerView grid = main.findViewById(R.id.rv_frame_list);
        assertEquals(View.GONE, grid.getVisibility());

        setOnline(true);
        // The app watches this broadcast; once it arrives with a network up, the hidden grid loads
        // and shows the three sample effects.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> grid.getVisibility() == View.VISIBLE && grid.getChildCount() == 3);
    }

    @Test
    public void aFailedEffectsRequestSaysServerUnderMaintenance() throws Exception {
        // Gives width as text where the sample data has a number; the test expects the effects
        // request to fail and the app to show the maintenance toast.
        writeData("effects.json", "[{\"id\":\"1\",\"name\":\"Bad\",\"width\":\"wide\"}]");
        launchToMain();
        waitFor(() -> "server under maintenance".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anotherServerVersionPromptsForAnUpdate() throws Exception {
        // Only the version field of the ads data changes; a value other than the app's own
        // triggers the update prompt.
        writeData("ads.json", new String(Files.readAllBytes(new File(dataDir, "ads.json").toPath()))
                .replace("\"version\": \"1\"", "\"version\": \"2\""));
        MainActivity main = (MainActivity) launchToMain();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("Please Update Your Application...!", text(prompt.getWindow().getDecorView(), R.id.txt_message));
        prompt.findViewById(R.id.btn_cancel).performClick();
        assertFalse(prompt.isShowing());

        // Tapping a category after dismissing the prompt shows a fresh dialog, whose submit button
        // opens the store page.
        categories(main).getChildAt(0).findViewById(R.id.image_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(prompt, again);
        again.findViewById(R.id.btn_submit).performClick();
        assertEquals(STORE, shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(again.isShowing());
    }

    @Test
    public void aNewerReleaseShowsWhatsNewWhenADayHasPassed() {
        // A last-fetch time far in the past means more than a day has passed, so the app checks
        // for a release and shows its notes.
        app.getSharedPreferences("release_fetch", 0).edit().putString("last_fetch", "2000-01-01 00:00:00").commit();
        launchToMain();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("1.1 new version available", text(dialog, R.id.txt_title));
        assertEquals("New love effects and faster video creation.", text(dialog, R.id.txt_message));
    }

    @Test
    public void drawerItemsOpenTheirPagesAndCloseTheDrawer() {
        MainActivity main = (MainActivity) launchToMain();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        ShadowActivity shadow = shadowOf(main);
        // Drops the activity starts left from launching, so each menu item's intent is read in
        // order.
        shadow.clearNextStartedActivities();
        int[] items = {R.id.moreapp, R.id.policy, R.id.mycreation, R.id.shareApp};
        Intent[] opened = new Intent[items.length];
        for (int i = 0; i < items.length; i++) {
            // Opened without animation so that only the close has to be stepped by closes().
            drawer.openDrawer(GravityCompat.START, false);
            menu.performIdentifierAction(items[i], 0);
            assertTrue(closes(drawer));
            opened[i] = shadow.getNextStartedActivity();
        }
        assertEquals("http://127.0.0.1/more", opened[0].getDataString());
        assertEquals("http://127.0.0.1/privacy", opened[1].getDataString());
        assertEquals(DownloadedVideoActivity.class.getName(), opened[2].getComponent().getClassName());
        assertEquals(Intent.ACTION_CHOOSER, opened[3].getAction());
        assertTrue(((Intent) opened[3].getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("details?id=mts.videostatuspickupline"));

        // Offline, the more-apps item must only toast and start nothing.
        setOnline(false);
        menu.performIdentifierAction(R.id.moreapp, 0);
        assertEquals("Internet Not Available...", ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void backClosesTheDrawerElseAsksBeforeLeaving() {
        MainActivity main = (MainActivity) launchToMain();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        main.onBackPressed();
        // The first back only closes the open drawer and shows no exit dialog.
        assertTrue(closes(drawer));
        assertNull(ShadowDialog.getLatestDialog());

        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.btnCancel).performClick();
        assertFalse(exit.isShowing());

        main.onBackPressed();
        // The third back shows the same exit dialog again, which is why the earlier reference is
        // still used here.
        exit.findViewById(R.id.btnrate).performClick();
        assertEquals(STORE, shadowOf(main).getNextStartedActivity().getDataString());
        exit.findViewById(R.id.btnOk).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void startAsksForThePhoneState() {
        ShadowActivity.PermissionsRequest request = shadowOf((MainActivity) launchToMain()).getLastRequestedPermission();
        // On a first start, only the phone state is asked for, with request code 5.
        assertEquals(5, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, request.requestedPermissions);
    }

    @Test
    public void afterAPhoneStateDenialOnlyMissingStorageIsAsked() {
        // With the rationale flag set, the app toasts an explanation and asks only for storage,
        // with request code 1.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        ShadowActivity.PermissionsRequest request = shadowOf((MainActivity) launchToMain()).getLastRequestedPermission();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Phone state permission needed"));
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                request.requestedPermissions);

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Once storage is granted and the rationale flag is still set, a new launch asks for
        // nothing.
        assertNull(shadowOf((MainActivity) launchToMain()).getLastRequestedPermission());
    }
}
