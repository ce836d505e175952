/*
 * Launches the app through the base class's launchToMain and checks that the main screen opened,
 * that the application's static ad fields hold the backend's values, and that the string timer
 * "10000" became MainActivity's 10000 ms ad duration.
 */
package magic.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import magic.status.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends BackendTestBase {

    @Test
    public void splashLoadsAdSettingsAndOpensMain() {
        MainActivity main = (MainActivity) launchToMain();
        assertNotNull(main);
        assertEquals("1", EffectVideoApplication.adsStatus);
        assertEquals("stub-banner", EffectVideoApplication.bannerId);
        assertEquals("10000", EffectVideoApplication.timer);
        assertEquals(10000L, MainActivity.adDurationMs);
    }
}
