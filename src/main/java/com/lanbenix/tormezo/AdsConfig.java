/*
 * Stand-in for the ad module's settings (the ad service is not rebuilt here). isPremium is the
 * in-memory copy of the app's one premium flag, prefs.PremiumPrefs: the app writes both together
 * (MainActivity, PurchaseActivity) and seeds this one from the prefs at start (SplashActivity,
 * through AdsSettings). adsDisabled turns every ad view off; nothing sets it.
 */
package com.lanbenix.tormezo;

public class AdsConfig {
    public static boolean isPremium = false;
    public static boolean adsDisabled = false;
}
