package com.applovin.sdk;

import android.content.Context;

/**
 * Stand-in for the AppLovin ad SDK, which is an ad service and is not rebuilt here. Starting it
 * does nothing.
 */
public class AppLovinSdk {
    public static void initializeSdk(Context context) {
    }
}
