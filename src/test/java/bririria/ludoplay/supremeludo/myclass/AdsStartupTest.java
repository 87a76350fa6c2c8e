/*
 * Sets the redirect and update fields in AdConfig directly, builds Start without a return extra,
 * and checks that two dialogs appear whose OK buttons open store pages: first the redirect target,
 * then this app's own page. Building Start with return 1 must show neither dialog. tearDown
 * restores the empty redirect and clears the version list so that Starts in other tests show no
 * dialogs.
 */
package bririria.ludoplay.supremeludo.myclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import bririria.ludoplay.supremeludo.ActivityBriririaStart;
import bririria.ludoplay.supremeludo.R;
import bririria.ludoplay.supremeludo.StartScreensTest;

/** The redirect and update dialogs that the config asks for on a fresh Start. */
@RunWith(RobolectricTestRunner.class)
public class AdsStartupTest {

    @After
    public void tearDown() {
        // Restores the static fields so later tests that build Start do not meet these dialogs.
        AdConfig.redirectPackageName = "";
        AdConfig.updateVersionCodes.clear();
    }

    @Test
    public void freshStartShowsRedirectAndUpdateDialogsAndReturnShowsNone() {
        AdConfig.redirectPackageName = "market://details?id=other.app";
        // With this entry in the list, Start also shows the update dialog next to the redirect
        // one.
        AdConfig.updateVersionCodes.add("1");
        ActivityBriririaStart start = Robolectric.buildActivity(ActivityBriririaStart.class).setup().get();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Redirect comes first and update second, as the index order below assumes.
        assertEquals(2, dialogs.size());

        dialogs.get(0).findViewById(R.id.ok).performClick();
        assertEquals("market://details?id=other.app", shadowOf(start).getNextStartedActivity().getDataString());
        dialogs.get(1).findViewById(R.id.ok).performClick();
        assertEquals("market://details?id=bririria.ludoplay.supremeludo", shadowOf(start).getNextStartedActivity().getDataString());
        // The update dialog stays open after OK, so the same button can be reused for the web-page
        // fallback check.
        assertTrue(dialogs.get(1).isShowing());
        StartScreensTest.assertRateWithoutStore(start, dialogs.get(1).findViewById(R.id.ok));

        // Reset clears the list of shown dialogs so only those from the returning Start are
        // counted.
        ShadowDialog.reset();
        Robolectric.buildActivity(ActivityBriririaStart.class, new Intent().putExtra("return", 1)).setup();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void redirectToAPackageNameOpensItsStorePage() {
        // A bare package name is turned into a market link, the same result as giving the full
        // link above.
        AdConfig.redirectPackageName = "other.app";
        ActivityBriririaStart start = Robolectric.buildActivity(ActivityBriririaStart.class).setup().get();
        ShadowDialog.getShownDialogs().get(0).findViewById(R.id.ok).performClick();
        assertEquals("market://details?id=other.app", shadowOf(start).getNextStartedActivity().getDataString());
    }
}
