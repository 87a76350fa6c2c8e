/*
 * Counts started activities to tell when the app enters the foreground, then shows a held app-open
 * ad. The constructor registers for lifecycle callbacks and starts the first load, and onAdLoaded
 * stores the ad. showAdIfAvailable shows the ad once; its full-screen callback then clears it and
 * loads the next one. The load, show and close paths share appOpenAd and isShowingAd.
 */
package bririria.ludoplay.supremeludo.myclass;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Loads an app-open ad for AdConfig.admobAppOpen and shows it when the app comes to the
 * foreground (its first started activity), if one is loaded and none is showing. A new ad is
 * loaded after each one closes.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    private final Application application;
    /**
     * Null until a load succeeds, and null again once the shown ad is dismissed or fails to show.
     */
    private AppOpenAd appOpenAd = null;
    private boolean isShowingAd = false;
    /**
     * Number of activities between onActivityStarted and onActivityStopped.
     */
    private int startedActivities = 0;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        // A start that comes before this load finishes finds appOpenAd null and shows nothing.
        loadAd();
    }

    private void loadAd() {
        AppOpenAd.load(application, AdConfig.admobAppOpen, new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }
                });
    }

    private void showAdIfAvailable(Activity activity) {
        // isShowingAd blocks a second show while an ad is on screen.
        if (appOpenAd == null || isShowingAd) {
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Both outcomes drop the used ad, reset the flag and start loading the next one.
                appOpenAd = null;
                isShowingAd = false;
                loadAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                appOpenAd = null;
                isShowingAd = false;
                loadAd();
            }
        });
        // Set before show so a start during the show already sees the flag.
        isShowingAd = true;
        appOpenAd.show(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Going from no started activity to one is the app coming to the foreground.
        startedActivities = startedActivities + 1;
        // When the user switches screens, the new activity starts before the old one stops, so the
        // count goes 1, 2, then 1 and nothing shows. Leaving the app drops the count to 0, and
        // returning makes it 1, which shows the ad.
        if (startedActivities == 1) {
            showAdIfAvailable(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Clamped at 0 so a stop with no counted start, such as from an activity started before
        // registration, cannot push the count negative.
        startedActivities = Math.max(0, startedActivities - 1);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
