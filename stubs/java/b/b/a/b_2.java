// Stand-in for the download manager library's status callback. All methods are called on
// the main looper; the default bodies do nothing.
package b.b.a;

public abstract class b_2 {

    /** Download started; totalBytes is the response's content length (-1 if unknown). */
    public void a(int id, long totalBytes) {
    }

    /** About to retry after a failed attempt. */
    public void a(int id) {
    }

    /** Progress while writing the file. */
    public void a(int id, long bytesWritten, long totalBytes) {
    }

    /** Finished; filePath is the destination path. */
    public void a(int id, String filePath) {
    }

    /** Failed after all retries; errorCode is the HTTP status, or -1 for an I/O error. */
    public void a(int id, int errorCode, String errorMessage) {
    }
}
