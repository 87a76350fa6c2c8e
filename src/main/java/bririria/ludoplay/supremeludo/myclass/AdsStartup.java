/*
 * Runs once per launch from a caller's Activity. It may show up to two blocking dialogs that send
 * the user to a store page, then starts the ad SDK and preloads each ad type. Both dialogs use the
 * same layout and are not cancelable. Their buttons open the store without dismissing them, so the
 * dialogs are still on screen when the user returns. Ad loading starts right after
 * MobileAds.initialize is called, not inside its callback.
 */
package bririria.ludoplay.supremeludo.myclass;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;

import bririria.ludoplay.supremeludo.R;

public class AdsStartup {

    /**
     * All work happens in the constructor, so creating a second instance shows the dialogs again
     * and repeats every load.
     */
    public AdsStartup(final Activity activity) {
        if (!AdConfig.redirectPackageName.isEmpty()) {
            Dialog dialog = new Dialog(activity, R.style.MyDialog2);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.ads_dialog_update);
            dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // redirectPackageName holds a package name, whose store page opens; a full
                    // URI, with its scheme, is opened as it is.
                    Intent viewIntent =
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(AdConfig.redirectPackageName.contains(":") ? AdConfig.redirectPackageName
                                            : "market://details?id=" + AdConfig.redirectPackageName));
                    activity.startActivity(viewIntent);
                }
            });
            dialog.show();
        }
        // The fixed code 1 is matched as text against AdConfig.updateVersionCodes; on a match the
        // update dialog points at this app's own store page.
        String updateCode = String.valueOf(1);
        if (AdConfig.updateVersionCodes.contains(updateCode)) {
            Dialog dialog = new Dialog(activity, R.style.MyDialog2);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.ads_dialog_update);
            dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent viewIntent =
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + activity.getPackageName()));
                    // Without a store app, the store's web page opens instead.
                    try {
                        activity.startActivity(viewIntent);
                    } catch (ActivityNotFoundException e) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                    }
                }
            });
            dialog.show();
        }

        MobileAds.initialize(activity, AdsStartup::onInitialized);
        new AppOpenManager(activity.getApplication());
        // Marking both managers ready lets the first show call display an ad without waiting for a
        // cooldown; the cooldown timer only starts after an ad is dismissed.
        GoogleInterstitial.setReady(true);
        GoogleInterstitial.loadIfNeeded(activity);
        FacebookInterstitial.loadAds(activity);
        RewardedAdManager.setReady(true);
        RewardedAdManager.loadIfNeeded(activity);
    }

    private static void onInitialized(InitializationStatus status) {
    }
}
