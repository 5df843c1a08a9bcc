package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanbenix.tormezo.AdsConfig;

/**
 * The app's one premium flag, kept in shared preferences so it holds across launches. Every
 * screen that learns the premium state writes it here, and the ads settings (AdsConfig, also
 * named AdsSettings) follow it.
 */
public final class PremiumPrefs {
    private static final String PREFS = "premium_prefs";
    private static final String KEY_PREMIUM = "is_premium";

    private PremiumPrefs() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Also sets AdsConfig.isPremium, the copy the ad code reads, so the two never disagree.
     */
    public static void setPremium(Context context, boolean premium) {
        prefs(context).edit().putBoolean(KEY_PREMIUM, premium).apply();
        AdsConfig.isPremium = premium;
    }

    public static boolean isPremium(Context context) {
        return prefs(context).getBoolean(KEY_PREMIUM, false);
    }
}
