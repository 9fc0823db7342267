// Stand-in for the Facebook Audience Network ad service (its SDK runs only on a device).
// loadAd() marks the ad loaded; show() uses it up, so it must be loaded again before the next show.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private boolean loaded;

    /**
     * Context and placement id are ignored, unlike the SDK.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        boolean shown = loaded;
        loaded = false;
        return shown;
    }
}
