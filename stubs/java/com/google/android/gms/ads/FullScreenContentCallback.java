// Stand-in for the AdMob ads SDK's FullScreenContentCallback: a full-screen ad's show events.
package com.google.android.gms.ads;

/**
 * Has no clicked or impression callbacks, which the SDK's class also declares.
 */
public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
