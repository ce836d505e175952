package magic.status.Activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import java.util.Scanner;
import java.util.regex.Pattern;

import mts.videostatuspickupline.R;

/**
 * a() starts the export once a run has succeeded. a(String) and c(String) both hide ffProcess and
 * show the player card; c(String) also sets imageMode, and a(String) tells the user the video was
 * not created.
 */
class VideoCreatingFfmpegHandler extends com.github.hiteshsondhi88.libffmpeg.d_2 {
    final VideoCreatingActivity activity;

    VideoCreatingFfmpegHandler(final VideoCreatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        if (activity.imageMode)
            activity.startExport();
    }

    @Override
    public void a(String message) {
        activity.ffProcess.setVisibility(View.GONE);
        activity.playerParentCardView.setVisibility(View.VISIBLE);
        Toast.makeText(activity, R.string.toast_cannot_create_video, Toast.LENGTH_SHORT).show();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void b(String message) {
        // ffmpeg reports the elapsed time as "time=hh:mm:ss.xx"
        String line = new Scanner(message).findWithinHorizon(Pattern.compile("(?<=time=)[\\d:.]+"), 0);
        // Output lines without a numeric "time=", such as "time=N/A", leave the progress text
        // unchanged.
        if (line != null) {
            String[] timeParts = line.split(":");
            // A duration of 0 skips the update, which avoids dividing by zero. Duration must be in
            // seconds to match the parsed time.
            if (activity.duration != 0) {
                String hours = timeParts[0];
                String minutes = timeParts[1];
                String seconds = timeParts[2];
                // For example, "00:01:30.50" gives 0*3600 + 1*60 + 30.5 = 90.5 s, and with a
                // duration of 181 that is 50%.
                float time = (float) (Integer.parseInt(hours) * 3600 + Integer.parseInt(minutes) * 60 + Float.parseFloat(seconds));
                float fraction = time / (float) activity.duration;
                fraction *= 100.0F;
                // Clamped so that output running past the duration never shows more than 100%.
                float percent = fraction > 100.0F ? 100.0F : fraction;
                // The cast truncates, so 49.9 shows as 49%.
                activity.tvProgress.setText((int) percent + "%");
            }
        }
    }

    @Override
    public void c(String message) {
        activity.imageMode = true;
        activity.ffProcess.setVisibility(View.GONE);
        activity.playerParentCardView.setVisibility(View.VISIBLE);
    }

    @Override
    public void d() {
    }
}
