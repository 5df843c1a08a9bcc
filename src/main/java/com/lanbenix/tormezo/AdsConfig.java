/*
 * Stand-in for the ad module's settings (the ad service is not rebuilt here). isPremium is the one
 * premium flag the ad code reads; the app and the billing side set it (MainActivity, PurchaseActivity,
 * SplashActivity through AdsSettings). adsDisabled turns every ad view off; nothing sets it.
 */
package com.lanbenix.tormezo;

public class AdsConfig {
    public static boolean isPremium = false;
    public static boolean adsDisabled = false;
}
