// Stand-in for the download manager library's request and its builder: url, destination
// path, retry count and interval, progress interval, priority, allowed networks, callback.
package b.b.a;

import java.util.concurrent.TimeUnit;

public class n {

    final String url;
    final String destinationPath;
    final int retryCount;
    final long retryIntervalMs;
    final long progressIntervalMs;
    final v priority;
    final int allowedNetworks;
    final b_2 callback;

    private n(a_2 builder) {
        this.url = builder.url;
        this.destinationPath = builder.destinationPath;
        this.retryCount = builder.retryCount;
        this.retryIntervalMs = builder.retryIntervalMs;
        this.progressIntervalMs = builder.progressIntervalMs;
        this.priority = builder.priority;
        this.allowedNetworks = builder.allowedNetworks;
        this.callback = builder.callback;
    }

    public static class a_2 {
        private String url;
        private String destinationPath;
        private int retryCount = 0;
        private long retryIntervalMs = 0L;
        private long progressIntervalMs = 1000L;
        private v priority = v.MEDIUM;
        private int allowedNetworks = 0;
        private b_2 callback;

        public a_2() {
        }

        /** The url to GET. */
        public a_2 b(String url) {
            this.url = url;
            return this;
        }

        /** How many times to retry after the first failed attempt. */
        public a_2 b(int retryCount) {
            this.retryCount = Math.max(0, retryCount);
            return this;
        }

        /** Wait between retries. */
        public a_2 b(long interval, TimeUnit unit) {
            this.retryIntervalMs = Math.max(0L, unit.toMillis(interval));
            return this;
        }

        /** Minimum time between two progress reports. */
        public a_2 a(long interval, TimeUnit unit) {
            this.progressIntervalMs = Math.max(0L, unit.toMillis(interval));
            return this;
        }

        /** Recorded only. */
        public a_2 a(v priority) {
            this.priority = priority;
            return this;
        }

        /** Recorded only. */
        public a_2 a(int allowedNetworks) {
            this.allowedNetworks = allowedNetworks;
            return this;
        }

        /** Where the file is written. */
        public a_2 a(String destinationFilePath) {
            this.destinationPath = destinationFilePath;
            return this;
        }

        public a_2 a(b_2 callback) {
            this.callback = callback;
            return this;
        }

        public n a() {
            if (url == null) {
                throw new IllegalStateException("url not set");
            }
            if (destinationPath == null) {
                throw new IllegalStateException("destination path not set");
            }
            return new n(this);
        }
    }
}
