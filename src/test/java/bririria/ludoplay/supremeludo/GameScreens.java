package bririria.ludoplay.supremeludo;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

import org.robolectric.Robolectric;

import bririria.ludoplay.supremeludo.myclass.AdConfig;
import bririria.ludoplay.supremeludo.myclass.InterstitialAds;
import bririria.ludoplay.supremeludo.myclass.RewardedAdManager;
import stubs.StubServer;

/** Steps the game-screen tests share. */
public final class GameScreens {
    /** Starts the stand-in server; every ad network fails, so each ad gate opens its target. */
    public static void noAds() throws Exception {
        StubServer.start();
        AdConfig.priorityInterstitial.clear();
        AdConfig.priorityInterstitial.add("admob");
        AdConfig.failedInterstitialEnabled = 0;
        InterstitialAds.failureCount = 0;
        RewardedAdManager.ready = false;
        MobileAds.fill = AudienceNetworkAds.fill = AppLovinSdk.fill = false;
    }

    public static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps a bottom-navigation tab of Main and gives the fragment it shows. */
    public static Fragment tab(ActivityBriririaMain main, int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /** Lays the list out on a large area and gives its row. */
    public static View row(RecyclerView list, int index) {
        list.measure(makeMeasureSpec(1000, EXACTLY), makeMeasureSpec(4000, EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list.getChildAt(index);
    }

    /** Clicks the view and gives the screen started next. */
    public static Intent tap(Activity activity, View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }
}
