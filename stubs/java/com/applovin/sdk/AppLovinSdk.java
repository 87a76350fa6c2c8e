// Stand-in for the AppLovin MAX ads SDK's AppLovinSdk: answers every ad request.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxError;

import java.util.function.Consumer;

public class AppLovinSdk {

    /**
     * Test hook, the one switch for this SDK: false (the default) makes every load report no fill
     * through its load-failed callback; a test sets it true to make loads succeed.
     */
    public static boolean fill;

    /**
     * Answers one request later on the main thread, as the service would: onFill when fill was on
     * at request time, otherwise onNoFill with a no-fill error.
     */
    public static void answer(Runnable onFill, Consumer<MaxError> onNoFill) {
        final boolean filled = fill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (filled) {
                onFill.run();
            } else {
                onNoFill.accept(new MaxError("No fill"));
            }
        });
    }
}
