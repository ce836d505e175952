/*
 * Robolectric test of MainActivity.shouldFetchRelease against the time stored by
 * ReleaseFetchHistory. A true answer is expected only once the stored time is over a day old.
 */
package magic.status.Activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReleaseFetchTest {

    @Test
    public void theReleaseIsAskedForAtMostOnceADay() {
        MainActivity main = new MainActivity();
        // The first check must answer false yet still leave a non-empty time behind.
        assertFalse(main.shouldFetchRelease());
        assertNotEquals("", ReleaseFetchHistory.getLastFetch());
        assertFalse(main.shouldFetchRelease());

        // A time 26 hours back, in the yyyy-MM-dd HH:mm:ss pattern, must make the next check true,
        // and that check must store a fresh time so the one after it is false.
        ReleaseFetchHistory.setLastFetch(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis() - 26 * 3600000L)));
        assertTrue(main.shouldFetchRelease());
        assertFalse(main.shouldFetchRelease());
    }
}
