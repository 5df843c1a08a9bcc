/*
 * Exposes each app setting as a static getter and setter pair that stores one typed value under
 * one constant key through the PrefsManager singleton. A key that was never written reads as
 * PrefsManager's default: false, 0 or the empty string. Every method throws PrefsManager's
 * RuntimeException until PrefsManager.init has run. The first-into-app and both download-more-app
 * setters, like setRated, write only true, so those flags can only turn on here.
 */
package com.elrelin.pdfviewer.util;

public class AppPrefs {
    /**
     * These strings are the names under which values sit in the preferences file. Changing one
     * leaves any value already saved under the old name unreadable through this class.
     */
    private static final String KEY_SHOW_GRID = "show_grid";
    private static final String KEY_RATED = "rated_key";
    private static final String KEY_FIRST_INTO_APP = "first_into_app_key";
    private static final String KEY_CLICKED_DOWNLOAD_MORE_APP = "clicked_download_more_app";
    private static final String KEY_CLICKED_DOWNLOAD_MORE_APP_2 = "clicked_download_more_app_2";
    private static final String KEY_SORT_BY = "sort_by_key";
    private static final String KEY_SORT_TYPE = "sort_type_key";
    private static final String KEY_SECRET = "secret_key";
    private static final String KEY_NIGHT_MODE = "night_mode_key";
    private static final String KEY_LEFT_HAND = "left_hand_key";
    private static final String KEY_SWIPE_HORIZONTAL = "swipe_horizontal_key";
    private static final String KEY_JSON_PAGE_FILE = "json_page_file_pdf";
    /**
     * Holds the Gson JSON list that ShortcutUtils reads and rewrites. An empty string means no
     * shortcut has been saved.
     */
    private static final String KEY_JSON_SHORTCUT = "json_shortcut_pdf_key";
    private static final String KEY_SELECTED_LANGUAGE = "selected_language";
    private static final String KEY_GIFT_BOX_OFFERED_INSTALL = "gift_box_offered_install";
    private static final String KEY_WEEKLY_PRO_PRICE = "weekly_pro_price";
    private static final String KEY_WEEKLY_PRO_FREE_TRIAL = "weekly_pro_free_trial";

    private AppPrefs() {
    }

    public static void setLeftHand(boolean isLeftHand) {
        PrefsManager.getInstance().put(KEY_LEFT_HAND, isLeftHand);
    }

    public static void setNightMode(boolean isNightMode) {
        PrefsManager.getInstance().put(KEY_NIGHT_MODE, isNightMode);
    }

    /**
     * Only ever writes true. Nothing here resets it except PrefsManager.clear.
     */
    public static void setRated() {
        PrefsManager.getInstance().put(KEY_RATED, true);
    }

    /**
     * A null argument matches none of PrefsManager.put's type checks, so nothing is written and
     * the previous value stays. The same holds for the other String setters.
     */
    public static void setSecret(String secret) {
        PrefsManager.getInstance().put(KEY_SECRET, secret);
    }

    public static void setShowGrid(boolean isShowGrid) {
        PrefsManager.getInstance().put(KEY_SHOW_GRID, isShowGrid);
    }

    public static void setSortBy(int sortBy) {
        PrefsManager.getInstance().put(KEY_SORT_BY, sortBy);
    }

    /**
     * Stores its parameter under the sort type key, not the sort-by key, whatever the parameter is
     * called.
     */
    public static void setSortType(int sortBy) {
        PrefsManager.getInstance().put(KEY_SORT_TYPE, sortBy);
    }

    public static void setSwipeHorizontal(boolean isSwipeHorizontal) {
        PrefsManager.getInstance().put(KEY_SWIPE_HORIZONTAL, isSwipeHorizontal);
    }

    /**
     * Returns 0 when nothing has been stored. A value stored under this key as a non-long type
     * makes SharedPreferences throw ClassCastException.
     */
    public static long getGiftBoxOfferedInstall() {
        return PrefsManager.getInstance().get(KEY_GIFT_BOX_OFFERED_INSTALL, Long.class);
    }

    public static String getJsonPageFile() {
        return PrefsManager.getInstance().get(KEY_JSON_PAGE_FILE, String.class);
    }

    public static String getJsonShortcut() {
        return PrefsManager.getInstance().get(KEY_JSON_SHORTCUT, String.class);
    }

    /**
     * The boxed result is never null, because PrefsManager wraps the primitive read in
     * Boolean.valueOf, with false as the default.
     */
    public static Boolean getLeftHand() {
        return PrefsManager.getInstance().get(KEY_LEFT_HAND, Boolean.class);
    }

    public static Boolean getNightMode() {
        return (Boolean) PrefsManager.getInstance().get(KEY_NIGHT_MODE, Boolean.class);
    }

    public static String getSecret() {
        return PrefsManager.getInstance().get(KEY_SECRET, String.class);
    }

    /**
     * Unboxing here cannot meet null for the same reason, and an unset key reads as false.
     */
    public static boolean isLanguageSelected() {
        return PrefsManager.getInstance().get(KEY_SELECTED_LANGUAGE, Boolean.class);
    }

    /**
     * Yields 0 when unset, so callers cannot tell a stored 0 from no choice at all.
     */
    public static int getSortBy() {
        return (Integer) PrefsManager.getInstance().get(KEY_SORT_BY, Integer.class);
    }

    public static int getSortType() {
        return (Integer) PrefsManager.getInstance().get(KEY_SORT_TYPE, Integer.class);
    }

    public static Boolean getSwipeHorizontal() {
        return (Boolean) PrefsManager.getInstance().get(KEY_SWIPE_HORIZONTAL, Boolean.class);
    }

    /**
     * The cast and intValue unbox the Integer from the generic get. An unset trial reads as 0.
     */
    public static int getWeeklyProFreeTrial() {
        return ((Integer) PrefsManager.getInstance().get(KEY_WEEKLY_PRO_FREE_TRIAL, Integer.class)).intValue();
    }

    /**
     * Returns the empty string, not null, when no price has been stored.
     */
    public static String getWeeklyProPrice() {
        return (String) PrefsManager.getInstance().get(KEY_WEEKLY_PRO_PRICE, String.class);
    }

    public static boolean isClickedDownloadMoreApp() {
        return ((boolean) PrefsManager.getInstance().get(KEY_CLICKED_DOWNLOAD_MORE_APP, Boolean.class));
    }

    public static boolean isClickedDownloadMoreApp2() {
        return ((boolean) PrefsManager.getInstance().get(KEY_CLICKED_DOWNLOAD_MORE_APP_2, Boolean.class));
    }

    /**
     * Reads false until setFirstIntoApp has run once.
     */
    public static boolean isFirstIntoApp() {
        return PrefsManager.getInstance().get(KEY_FIRST_INTO_APP, Boolean.class);
    }

    public static boolean isRated() {
        return PrefsManager.getInstance().get(KEY_RATED, Boolean.class);
    }

    public static boolean isShowGrid() {
        return PrefsManager.getInstance().get(KEY_SHOW_GRID, Boolean.class);
    }

    public static void setLanguageSelected(boolean isSelectedLanguage) {
        PrefsManager.getInstance().put(KEY_SELECTED_LANGUAGE, isSelectedLanguage);
    }

    public static void setWeeklyProFreeTrial(int freeTrial) {
        PrefsManager.getInstance().put(KEY_WEEKLY_PRO_FREE_TRIAL, freeTrial);
    }

    public static void setWeeklyProPrice(String price) {
        PrefsManager.getInstance().put(KEY_WEEKLY_PRO_PRICE, price);
    }

    public static void setClickedDownloadMoreApp() {
        PrefsManager.getInstance().put(KEY_CLICKED_DOWNLOAD_MORE_APP, true);
    }

    public static void setClickedDownloadMoreApp2() {
        PrefsManager.getInstance().put(KEY_CLICKED_DOWNLOAD_MORE_APP_2, true);
    }

    /**
     * One-way flag: no method here writes false, so only PrefsManager.clear can reset it.
     */
    public static void setFirstIntoApp() {
        PrefsManager.getInstance().put(KEY_FIRST_INTO_APP, true);
    }

    /**
     * The long argument is boxed to Long, which PrefsManager.put writes with putLong, matching the
     * Long read in getGiftBoxOfferedInstall.
     */
    public static void setGiftBoxOfferedInstall(long giftBoxOfferedInstall) {
        PrefsManager.getInstance().put(KEY_GIFT_BOX_OFFERED_INSTALL, giftBoxOfferedInstall);
    }

    public static void setJsonPageFile(String jsonPageFile) {
        PrefsManager.getInstance().put(KEY_JSON_PAGE_FILE, jsonPageFile);
    }

    public static void setJsonShortcut(String jsonShortcut) {
        PrefsManager.getInstance().put(KEY_JSON_SHORTCUT, jsonShortcut);
    }
}
