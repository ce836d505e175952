// Stand-in for the FFmpeg-for-Android library's FFmpeg runner: finds the system `ffmpeg`
// executable (PATH, or the system property ffmpeg.path) and runs `ffmpeg -y <args>` on a
// background thread, reporting its output to the handler on the main looper.
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.github.hiteshsondhi88.libffmpeg.a.a_2;
import com.github.hiteshsondhi88.libffmpeg.a.b_2;

public class f {

    private static f instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String binaryPath;
    private Run current;

    private f(Context context) {
        this.context = context;
    }

    public static synchronized f a(Context context) {
        if (instance == null) {
            instance = new f(context != null && context.getApplicationContext() != null
                    ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /**
     * Checks that an ffmpeg executable is available; throws b_2 if not, otherwise calls
     * handler.onSuccess() then handler.b() on the main looper.
     */
    public void a(final m handler) throws b_2 {
        // Unlike the library, which puts the ffmpeg binary it ships with into the app's own
        // storage and uses the context to find it, this stub never reads the context and only
        // looks for an executable already on the machine, through the ffmpeg.path property or
        // PATH.
        final String path = findBinary();
        if (path == null) {
            throw new b_2("ffmpeg executable not found");
        }
        synchronized (this) {
            binaryPath = path;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.onSuccess();
                    handler.b();
                }
            }
        });
    }

    /**
     * Runs `ffmpeg -y args` on a background thread. Throws a_2 if a command is still running.
     */
    public void a(String[] args, final d_2 handler) throws a_2 {
        final Run run;
        synchronized (this) {
            if (current != null) {
                throw new a_2("FFmpeg command is already running");
            }
            if (binaryPath == null) {
                binaryPath = findBinary();
            }
            List<String> command = new ArrayList<>();
            command.add(binaryPath != null ? binaryPath : "ffmpeg");
            // The library passes the given arguments after the binary path as they are, rejects an
            // empty command with IllegalArgumentException and can stop a run at a timeout; this
            // stub always adds -y, runs a null or empty argument list as just that, and never
            // times out.
            command.add("-y");
            if (args != null) {
                Collections.addAll(command, args);
            }
            run = new Run(command, handler);
            current = run;
        }
        Thread thread = new Thread(run, "ffmpeg");
        thread.setDaemon(true);
        thread.start();
    }

    /** Kills the running command, if any; it reports nothing further. Returns whether one ran. */
    public boolean a() {
        Run run;
        synchronized (this) {
            run = current;
            current = null;
        }
        if (run == null) {
            return false;
        }
        run.kill();
        return true;
    }

    private synchronized void finished(Run run) {
        if (current == run) {
            current = null;
        }
    }

    private static String findBinary() {
        String override = System.getProperty("ffmpeg.path");
        if (override != null && !override.isEmpty()) {
            File file = new File(override);
            return file.isFile() && file.canExecute() ? file.getAbsolutePath() : null;
        }
        String path = System.getenv("PATH");
        if (path == null) {
            return null;
        }
        for (String dir : path.split(File.pathSeparator)) {
            if (dir.isEmpty()) {
                continue;
            }
            File file = new File(dir, "ffmpeg");
            if (file.isFile() && file.canExecute()) {
                return file.getAbsolutePath();
            }
        }
        return null;
    }

    private final class Run implements Runnable {
        private final List<String> command;
        private final d_2 handler;
        private volatile boolean killed;
        private Process process;

        Run(List<String> command, d_2 handler) {
            this.command = command;
            this.handler = handler;
        }

        void kill() {
            Process p;
            synchronized (this) {
                killed = true;
                p = process;
            }
            if (p != null) {
                p.destroyForcibly();
            }
        }

        @Override
        public void run() {
            post(new Runnable() {
                @Override
                public void run() {
                    handler.d();
                }
            });
            StringBuilder output = new StringBuilder();
            boolean success = false;
            try {
                Process p;
                synchronized (this) {
                    if (killed) {
                        return;
                    }
                    ProcessBuilder builder = new ProcessBuilder(command);
                    builder.redirectErrorStream(true);
                    process = builder.start();
                    p = process;
                }
                // Nothing is fed to ffmpeg's stdin.
                p.getOutputStream().close();
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8));
                String line;
                while ((line = reader.readLine()) != null) {
                    if (output.length() > 0) {
                        output.append('\n');
                    }
                    output.append(line);
                    final String progress = line;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            handler.b(progress);
                        }
                    });
                }
                reader.close();
                success = p.waitFor() == 0;
            } catch (IOException e) {
                if (output.length() > 0) {
                    output.append('\n');
                }
                output.append(e.toString());
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } finally {
                finished(this);
            }
            if (killed) {
                return;
            }
            final String whole = output.toString();
            final boolean ok = success;
            post(new Runnable() {
                @Override
                public void run() {
                    if (ok) {
                        handler.c(whole);
                    } else {
                        handler.a(whole);
                    }
                    handler.a();
                }
            });
        }

        /** Runs the callback on the main looper unless the command was killed meanwhile. */
        private void post(final Runnable callbackCall) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!killed && handler != null) {
                        callbackCall.run();
                    }
                }
            });
        }
    }
}
