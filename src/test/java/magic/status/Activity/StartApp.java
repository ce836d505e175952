package magic.status.Activity;

import android.support.v7.widget.RecyclerView;

import magic.status.Adapter.HomeVideoListAdapter;
import magic.status.BackendTestBase;
import magic.status.Model.EffectClass;
import magic.status.Model.Video;

import mts.videostatuspickupline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: the app from its launcher against the backend stand-in, until the
 * main screen has loaded; prints what it shows. Data folder: -Dbackend.data (default the sample).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends BackendTestBase {

    @Test
    public void start() {
        MainActivity main = (MainActivity) launchToMain();
        RecyclerView grid = main.findViewById(R.id.rv_frame_list);
        waitFor(() -> main.videos != null && grid.getAdapter().getItemCount() > 0);
        System.out.println("Screen reached: " + main.getClass().getSimpleName());
        for (Video video : main.videos) {
            System.out.println("Category " + video.getId() + ": " + video.getTitle());
        }
        for (EffectClass effect : ((HomeVideoListAdapter) grid.getAdapter()).effectList) {
            System.out.println("Effect " + effect.getId() + ": " + effect.getName());
        }
    }
}
