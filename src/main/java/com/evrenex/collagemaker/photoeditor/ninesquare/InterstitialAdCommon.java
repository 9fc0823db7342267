/*
 * Keeps one interstitial ad in a static field shared across activities. initInterstitial must run
 * before loadInterstitial, while showInterstitial does nothing until the ad exists and reports
 * that it is loaded.
 */
package com.evrenex.collagemaker.photoeditor.ninesquare;

import android.content.Context;

import com.facebook.ads.InterstitialAd;

/**
 * The one interstitial of the app: MainActivity makes and loads it, SaveActivity shows it.
 */
public class InterstitialAdCommon {

    private static final String PLACEMENT_ID = "YOUR_INTERSTITIAL_PLACEMENT_ID";
    /**
     * Package-private, so other classes in this package can reach it directly.
     */
    static InterstitialAd interstitialAd;

    public static void initInterstitial(Context context) {
        interstitialAd = new InterstitialAd(context, PLACEMENT_ID);
    }

    public static void loadInterstitial() {
        interstitialAd.loadAd();
    }

    public static void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }
}
