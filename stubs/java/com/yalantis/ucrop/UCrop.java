// Stand-in for the uCrop library's entry point: collects source/destination Uris, aspect ratio
// and colours, starts UCropActivity for result (request code 69) and reads the output Uri back.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class UCrop {

    public static final int REQUEST_CROP = 69;

    public static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY";
    public static final String EXTRA_STATUS_BAR_COLOR = "com.yalantis.ucrop.StatusBarColor";
    public static final String EXTRA_TOOLBAR_COLOR = "com.yalantis.ucrop.ToolbarColor";

    private final Uri source;
    private final Uri destination;
    private float aspectX;
    private float aspectY;
    private Options options;

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    /** Aspect ratio x:y of the crop; 0 or less keeps the whole image. */
    public UCrop withAspectRatio(float x, float y) {
        this.aspectX = x;
        this.aspectY = y;
        return this;
    }

    /** Starts UCropActivity with startActivityForResult(intent, 69). */
    public void start(Activity activity) {
        Intent intent = new Intent(activity, UCropActivity.class);
        intent.putExtra(EXTRA_INPUT_URI, source);
        intent.putExtra(EXTRA_OUTPUT_URI, destination);
        intent.putExtra(EXTRA_ASPECT_RATIO_X, aspectX);
        intent.putExtra(EXTRA_ASPECT_RATIO_Y, aspectY);
        if (options != null) {
            if (options.statusBarColor != null) {
                intent.putExtra(EXTRA_STATUS_BAR_COLOR, options.statusBarColor.intValue());
            }
            if (options.toolbarColor != null) {
                intent.putExtra(EXTRA_TOOLBAR_COLOR, options.toolbarColor.intValue());
            }
        }
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /** The output Uri carried by a crop result intent, or null. */
    public static Uri getOutput(Intent result) {
        if (result == null) {
            return null;
        }
        return result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static class Options {
        Integer statusBarColor;
        Integer toolbarColor;

        public Options() {
        }

        /** Status bar colour of the crop screen. */
        public void setStatusBarColor(int color) {
            this.statusBarColor = color;
        }

        /** Toolbar colour of the crop screen. */
        public void setToolbarColor(int color) {
            this.toolbarColor = color;
        }
    }
}
