/* Stand-in for the ad module's app state: whether the app is in the foreground, set by App. */
package com.lanbenix.tormezo;

public final class AppState {
    public static boolean isForeground = false;

    private AppState() {
    }
}
