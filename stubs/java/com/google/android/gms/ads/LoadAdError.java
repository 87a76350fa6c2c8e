// Stand-in for the AdMob ads SDK's LoadAdError: why a load failed.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    /**
     * The SDK's LoadAdError also carries a code, domain and response info.
     */
    public LoadAdError(String message) {
        super(message);
    }
}
