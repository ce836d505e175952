// Stand-in for the uCrop library's crop screen: in onCreate it decodes the source image, cuts the
// largest centred rectangle of the requested aspect ratio, writes it as PNG to the destination and
// finishes with RESULT_OK (output Uri in the result) or RESULT_CANCELED on failure.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri source = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri destination = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        float x = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
        float y = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
        if (intent.hasExtra(UCrop.EXTRA_STATUS_BAR_COLOR)) {
            getWindow().setStatusBarColor(intent.getIntExtra(UCrop.EXTRA_STATUS_BAR_COLOR, 0));
        }
        try {
            if (source == null || destination == null) {
                throw new IOException("Missing source or destination");
            }
            Bitmap bitmap = decode(source);
            Bitmap cropped = crop(bitmap, x, y);
            write(cropped, destination);
            Intent result = new Intent();
            result.putExtra(UCrop.EXTRA_OUTPUT_URI, destination);
            setResult(RESULT_OK, result);
        } catch (IOException | RuntimeException e) {
            // A failure gives RESULT_CANCELED with no error extra, unlike uCrop, which answers
            // UCrop.RESULT_ERROR with the error attached.
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private Bitmap decode(Uri source) throws IOException {
        InputStream in = open(source);
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Cannot decode " + source);
            }
            return bitmap;
        } finally {
            in.close();
        }
    }

    private InputStream open(Uri source) throws IOException {
        String scheme = source.getScheme();
        if (scheme == null) {
            return new FileInputStream(source.getPath());
        }
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(source);
        } catch (IOException | RuntimeException e) {
            if (!"file".equals(scheme)) {
                throw e;
            }
        }
        if (in == null && "file".equals(scheme)) {
            in = new FileInputStream(source.getPath());
        }
        if (in == null) {
            throw new IOException("Cannot open " + source);
        }
        return in;
    }

    /** The largest centred rectangle with ratio x:y; the whole image if the ratio is not set. */
    static Bitmap crop(Bitmap bitmap, float x, float y) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (x <= 0f || y <= 0f) {
            return bitmap;
        }
        int cropWidth = width;
        int cropHeight = height;
        if ((double) width * y > (double) height * x) {
            cropWidth = (int) Math.round((double) height * x / y);
        } else {
            cropHeight = (int) Math.round((double) width * y / x);
        }
        cropWidth = Math.max(1, Math.min(width, cropWidth));
        cropHeight = Math.max(1, Math.min(height, cropHeight));
        if (cropWidth == width && cropHeight == height) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2,
                cropWidth, cropHeight);
    }

    private void write(Bitmap bitmap, Uri destination) throws IOException {
        String scheme = destination.getScheme();
        OutputStream out;
        if (scheme == null || "file".equals(scheme)) {
            File file = new File(destination.getPath());
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            out = new FileOutputStream(file);
        } else {
            out = getContentResolver().openOutputStream(destination);
            if (out == null) {
                throw new IOException("Cannot open " + destination);
            }
        }
        try {
            // Always writes PNG, unlike uCrop, whose default output format is JPEG.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("Cannot encode PNG");
            }
        } finally {
            out.close();
        }
    }
}
