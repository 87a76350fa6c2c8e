// Part of the Audience Network ads SDK stand-in: loading shared by its full-screen and native ads.
package com.facebook.ads;

abstract class LoadableAd<L extends AdListener> implements Ad {

    L listener;
    private boolean loaded;

    public LoadConfigBuilder<L> buildLoadAdConfig() {
        return new LoadConfigBuilder<>();
    }

    public void loadAd(LoadAdConfig<L> config) {
        listener = config.listener;
        // Answered from the fill switch, not from the SDK's network request.
        AudienceNetworkAds.answer(() -> {
            loaded = true;
            listener.onAdLoaded(this);
        }, error -> listener.onError(this, error));
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Showing uses the loaded ad up. */
    void markShown() {
        loaded = false;
    }
}
