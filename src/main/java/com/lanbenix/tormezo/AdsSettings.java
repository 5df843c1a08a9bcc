/*
 * The app's name for AdsConfig: AdsSettings.isPremium is AdsConfig.isPremium, the same one flag.
 */
package com.lanbenix.tormezo;

public final class AdsSettings extends AdsConfig {
    private AdsSettings() {
    }
}
