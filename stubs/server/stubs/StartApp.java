// The start harness: runs the app from its launcher under Robolectric against the stand-in server.
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import bririria.ludoplay.supremeludo.ActivityBriririaSplash;
import bririria.ludoplay.supremeludo.myclass.AdConfig;

/**
 * The start command: launches the launcher activity under Robolectric (the host) with the stand-in
 * server answering, lets the config arrive and the 3 s delay pass, and prints each screen reached.
 * Run it with: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** Runs the main looper until the condition holds, as the host would while network work goes on. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    @Test
    public void start() throws Exception {
        StubServer.start();
        ActivityBriririaSplash splash = Robolectric.setupActivity(ActivityBriririaSplash.class);
        System.out.println("Screen: " + splash.getClass().getSimpleName());
        await(() -> AdConfig.qurekaLink != null);
        // Robolectric's main clock moves only when idled, so this advances it past the delay at
        // once rather than waiting as a device would.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        while (next != null && next.getComponent() != null) {
            Class<?> screen = Class.forName(next.getComponent().getClassName());
            System.out.println("Screen: " + screen.getSimpleName());
            // Each next screen is built and set up from its intent here, not launched by the
            // system as on a device.
            android.app.Activity activity = Robolectric.buildActivity(screen.asSubclass(android.app.Activity.class), next).setup().get();
            next = shadowOf(activity).getNextStartedActivity();
        }
    }
}
