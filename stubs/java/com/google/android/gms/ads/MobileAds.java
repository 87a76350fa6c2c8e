// Stand-in for the AdMob ads SDK's MobileAds: starts the SDK and answers every ad request.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.function.Consumer;

public class MobileAds {

    /**
     * Test hook, the one switch for this SDK: false (the default) makes every load report no fill
     * through its failure callback; a test sets it true to make loads succeed.
     */
    public static boolean fill;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Completes at once with a status that declares no adapters; the SDK first starts its
        // mediation adapters.
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onInitializationComplete(new InitializationStatus() {
                }));
    }

    /**
     * Answers one request later on the main thread, as the service would: onFill when fill was on
     * at request time, otherwise onNoFill with a no-fill error.
     */
    public static void answer(Runnable onFill, Consumer<LoadAdError> onNoFill) {
        final boolean filled = fill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (filled) {
                onFill.run();
            } else {
                onNoFill.accept(new LoadAdError("No fill."));
            }
        });
    }
}
