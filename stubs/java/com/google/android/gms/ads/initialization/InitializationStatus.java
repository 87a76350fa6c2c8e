// Stand-in for the AdMob ads SDK's InitializationStatus: what initialize hands back when done.
package com.google.android.gms.ads.initialization;

/**
 * Declares nothing; the SDK's version maps each adapter to its status.
 */
public interface InitializationStatus {
}
