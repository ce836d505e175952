package magic.status;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import magic.status.Service.VideoStatusClient;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the backend stand-in on 127.0.0.1 over a fresh copy of the sample data for every test,
 * and points the app at it. The app's Retrofit client keeps the first BASE_URL, so one server
 * serves the whole run.
 */
public abstract class BackendTestBase {
    public static BackendServer server;
    static File dataDir;

    @Before
    public void startBackend() throws IOException {
        if (server == null) {
            dataDir = Files.createTempDirectory("backend-data").toFile();
            server = BackendServer.start(0, dataDir);
            VideoStatusClient.BASE_URL = server.baseUrl();
        }
        copy(new File(System.getProperty("backend.data", "stubs/backend-data")), dataDir);
        // FileProvider keeps the roots of the first test's folders; each test has folders of its own.
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // The Audience Network SDK binds to this service at start; nothing answers it here.
        shadowOf((Application) RuntimeEnvironment.getApplication())
                .declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
    }

    static void copy(File from, File to) throws IOException {
        to.mkdirs();
        for (File file : from.listFiles()) {
            if (file.isDirectory()) {
                copy(file, new File(to, file.getName()));
            } else {
                Files.copy(file.toPath(), new File(to, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Replaces one data file of the running backend. */
    public static void writeData(String name, String content) throws IOException {
        Files.write(new File(dataDir, name).toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the main looper until the condition holds, for at most 15 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the launcher and waits for the MainActivity it opens, which is then started. */
    public static Activity launchToMain() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowApplication app = shadowOf((Application) RuntimeEnvironment.getApplication());
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = app.getNextStartedActivity()) != null);
        return Robolectric.buildActivity(magic.status.Activity.MainActivity.class, next[0]).setup().get();
    }
}
