// Stand-in for the download manager library's manager: downloads each request with OkHttp on a
// fixed thread pool, retries on failure, and reports to the request's callback on the main looper.
package b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class l {

    private final Context context;
    private final OkHttpClient client;
    private final int threadCount;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final Map<Integer, Task> tasks = new ConcurrentHashMap<>();
    private ExecutorService executor;

    private l(a_2 builder) {
        this.context = builder.context;
        this.client = builder.downloader != null ? builder.downloader.client : new OkHttpClient();
        this.threadCount = Math.max(1, builder.threadCount);
    }

    /** Enqueues the request and returns its download id (unique, increasing). */
    public synchronized int a(n request) {
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newFixedThreadPool(threadCount, new ThreadFactory() {
                private final AtomicInteger count = new AtomicInteger(1);

                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "download-" + count.getAndIncrement());
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
        Task task = new Task(nextId.getAndIncrement(), request);
        tasks.put(task.id, task);
        task.future = executor.submit(task);
        return task.id;
    }

    /** Cancels one download: no further callbacks, and its partial file is removed. */
    public void a(int id) {
        Task task = tasks.remove(id);
        if (task != null) {
            task.cancel();
        }
    }

    /** Cancels every download and stops the worker threads. */
    public synchronized void a() {
        for (Integer id : new ArrayList<>(tasks.keySet())) {
            a(id);
        }
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    private final class Task implements Runnable {
        final int id;
        final n request;
        volatile boolean cancelled;
        volatile Call call;
        volatile Future<?> future;

        Task(int id, n request) {
            this.id = id;
            this.request = request;
        }

        void cancel() {
            cancelled = true;
            Call c = call;
            if (c != null) {
                c.cancel();
            }
            Future<?> f = future;
            if (f != null) {
                f.cancel(true);
            }
            new File(request.destinationPath).delete();
        }

        @Override
        public void run() {
            int attempt = 0;
            while (!cancelled) {
                int errorCode;
                String errorMessage;
                Response response = null;
                try {
                    Call c = client.newCall(new Request.Builder().url(request.url).get().build());
                    call = c;
                    if (cancelled) {
                        c.cancel();
                    }
                    response = c.execute();
                    if (response.isSuccessful() && response.body() != null) {
                        write(response.body());
                        if (cancelled) {
                            break;
                        }
                        post(new Runnable() {
                            @Override
                            public void run() {
                                request.callback.a(id, request.destinationPath);
                            }
                        }, true);
                        return;
                    }
                    errorCode = response.code();
                    errorMessage = response.message() == null || response.message().isEmpty()
                            ? "HTTP " + errorCode : response.message();
                } catch (IOException | RuntimeException e) {
                    new File(request.destinationPath).delete();
                    errorCode = -1;
                    errorMessage = e.toString();
                } finally {
                    if (response != null) {
                        response.close();
                    }
                }
                if (cancelled) {
                    break;
                }
                if (attempt < request.retryCount) {
                    attempt++;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            request.callback.a(id);
                        }
                    }, false);
                    try {
                        Thread.sleep(request.retryIntervalMs);
                    } catch (InterruptedException e) {
                        break;
                    }
                } else {
                    final int code = errorCode;
                    final String message = errorMessage;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            request.callback.a(id, code, message);
                        }
                    }, true);
                    return;
                }
            }
            // Cancelled: make sure no partial file is left behind.
            new File(request.destinationPath).delete();
        }

        private void write(ResponseBody body) throws IOException {
            final long total = body.contentLength();
            post(new Runnable() {
                @Override
                public void run() {
                    request.callback.a(id, total);
                }
            }, false);
            File dest = new File(request.destinationPath);
            File parent = dest.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs() && !parent.isDirectory()) {
                throw new IOException("Cannot create directory " + parent);
            }
            long written = 0L;
            long lastReport = System.nanoTime();
            long intervalNs = request.progressIntervalMs * 1000000L;
            byte[] buffer = new byte[8192];
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(dest);
            try {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (cancelled) {
                        throw new IOException("Cancelled");
                    }
                    out.write(buffer, 0, read);
                    written += read;
                    long now = System.nanoTime();
                    if (now - lastReport >= intervalNs) {
                        lastReport = now;
                        postProgress(written, total);
                    }
                }
            } finally {
                out.close();
            }
            postProgress(written, total >= 0 ? total : written);
        }

        private void postProgress(final long written, final long total) {
            post(new Runnable() {
                @Override
                public void run() {
                    request.callback.a(id, written, total);
                }
            }, false);
        }

        /** Runs the callback on the main looper unless the download was cancelled meanwhile. */
        private void post(final Runnable callbackCall, final boolean last) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (cancelled) {
                        return;
                    }
                    if (last) {
                        tasks.remove(id, Task.this);
                    }
                    if (request.callback != null) {
                        callbackCall.run();
                    }
                }
            });
        }
    }

    public static class a_2 {
        private Context context;
        private t downloader;
        private int threadCount = 3;

        public a_2() {
        }

        public a_2 a(Context context) {
            this.context = context;
            return this;
        }

        public a_2 a(t downloader) {
            this.downloader = downloader;
            return this;
        }

        /** Maximum number of downloads running at the same time. */
        public a_2 a(int threadCount) {
            this.threadCount = threadCount;
            return this;
        }

        public l a() {
            return new l(this);
        }
    }
}
