/*
 * Stand-in for the interstitial ad helper: the ad network is not rebuilt here, so it shows no ad
 * and starts the given intent from the activity at once.
 */
package com.miralio.util;

import android.app.Activity;
import android.content.Intent;

public class InterstitialAdsUtil {
    private final Activity activity;

    public InterstitialAdsUtil(Activity activity) {
        this.activity = activity;
    }

    public void checkInterstitialAds(Intent intent) {
        activity.startActivity(intent);
    }
}
