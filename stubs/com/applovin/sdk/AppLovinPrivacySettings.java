package com.applovin.sdk;

import android.content.Context;

/**
 * Stand-in for the AppLovin ad SDK's privacy settings. The stand-in serves no ads to anyone, so
 * the setting changes nothing.
 */
public class AppLovinPrivacySettings {
    public static void setIsAgeRestrictedUser(boolean isAgeRestrictedUser, Context context) {
    }
}
