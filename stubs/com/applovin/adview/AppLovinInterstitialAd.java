package com.applovin.adview;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the AppLovin ad SDK's interstitial ad. Showing one shows a short "Ad" toast.
 */
public class AppLovinInterstitialAd {
    public static void show(Context context) {
        Toast.makeText(context, "Ad", Toast.LENGTH_SHORT).show();
    }
}
