/*
 * Checks the splash screen. The package's launch intent is resolved to build the splash, which
 * opens the menu three seconds after start and then finishes. It ignores back before then. A
 * splash that is left before its timer fires opens the menu only three seconds after it returns,
 * and a rotated splash's new instance keeps its own timer.
 */
package net.welnoro.findcouples;

import static net.welnoro.findcouples.FindCouplesTest.startedClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FindCouples_SplashTest {

    @Test
    public void launcherShowsSplashThenOpensMenuAfterThreeSeconds() throws Exception {
        // The intent is resolved from the manifest's launcher entry, so the test follows whichever
        // screen the app launches with.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zalbezo.memorygames");
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        // Pressing back at 2.9 seconds starts nothing and does not finish the splash.
        splash.onBackPressed();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // The remaining 100 ms reach three seconds, and the menu opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(FindCouples_menu.class.getName(), startedClass(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingBeforeThreeSecondsHoldsTheMenuUntilReturn() {
        ActivityController<FindCouples_Splash> left = Robolectric.buildActivity(FindCouples_Splash.class).setup();
        ActivityController<FindCouples_Splash> rotated = Robolectric.buildActivity(FindCouples_Splash.class).setup();
        // The left splash goes to the background, while the rotated one is destroyed and rebuilt
        // as a new instance.
        left.pause().stop();
        rotated.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // Started screens are recorded app-wide: only the rotated splash's new screen opens the menu, once.
        assertEquals(FindCouples_menu.class.getName(), startedClass(rotated.get()));
        // The left splash has started nothing while stopped.
        assertNull(shadowOf(left.get()).getNextStartedActivity());

        // After it returns, it waits a full three seconds again before opening the menu.
        left.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(FindCouples_menu.class.getName(), startedClass(left.get()));
    }
}
