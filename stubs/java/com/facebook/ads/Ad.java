// Stand-in for the Audience Network ads SDK's Ad: any ad of the SDK, and the load configuration
// (its listener) that buildLoadAdConfig() builds.
package com.facebook.ads;

public interface Ad {

    final class LoadAdConfig<L extends AdListener> {
        final L listener;

        LoadAdConfig(L listener) {
            this.listener = listener;
        }
    }

    final class LoadConfigBuilder<L extends AdListener> {
        private L listener;

        LoadConfigBuilder() {
        }

        public LoadConfigBuilder<L> withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig<L> build() {
            return new LoadAdConfig<>(listener);
        }
    }
}
