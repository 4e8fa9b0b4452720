// Stand-in for the Vungle adapter of Google's mediation (com.vungle.mediation), which cannot run
// here: the adapter keeps the listeners the mediation SDK gave it for its banner (i) and its
// interstitial (j). Called members only.
package com.vungle.mediation;

import com.google.android.gms.ads.AdError;

public final class VungleInterstitialAdapter {
    /** What the adapter tells the mediation SDK about one of its ads. */
    public interface Listener {
        void onAdLoaded(VungleInterstitialAdapter adapter);

        void onAdFailedToLoad(VungleInterstitialAdapter adapter, AdError error);

        void onAdOpened(VungleInterstitialAdapter adapter);

        void onAdClicked(VungleInterstitialAdapter adapter);

        void onAdLeftApplication(VungleInterstitialAdapter adapter);

        void onAdClosed(VungleInterstitialAdapter adapter);
    }

    private Listener bannerListener;
    private Listener interstitialListener;

    public static Listener i(VungleInterstitialAdapter adapter) {
        return adapter.bannerListener;
    }

    public static Listener j(VungleInterstitialAdapter adapter) {
        return adapter.interstitialListener;
    }
}
