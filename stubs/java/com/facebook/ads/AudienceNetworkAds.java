// Stand-in for the Audience Network ads SDK's AudienceNetworkAds: answers every ad request.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

/**
 * Declares no initialize, unlike the SDK's AudienceNetworkAds; loads here work with no setup call.
 */
public class AudienceNetworkAds {

    /**
     * Test hook, the one switch for this SDK: false (the default) makes every load report no fill
     * through onError; a test sets it true to make loads succeed.
     */
    public static boolean fill;

    /**
     * Answers one request later on the main thread, as the service would: onFill when fill was on
     * at request time, otherwise onNoFill with a no-fill error.
     */
    static void answer(Runnable onFill, Consumer<AdError> onNoFill) {
        final boolean filled = fill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (filled) {
                onFill.run();
            } else {
                onNoFill.accept(new AdError("No fill"));
            }
        });
    }
}
