/*
 * Stateless helpers that compute progress percentages, format millisecond durations as mm:ss text
 * and switch a view's system bars between shown and full-screen.
 */
package app.util;

import android.os.Build;
import android.view.View;

public class UiUtils {
    /**
     * Read once when the class loads; the full-screen branches below compare against it.
     */
    private static final int SDK_VERSION = Build.VERSION.SDK_INT;
    /**
     * Divides in double to avoid integer division, truncates toward zero and clamps to 0–100. For
     * example, 1 of 3 gives 33, 1500 of 1000 gives 100, and a total of 0 or less gives 0.
     */
    public static int getPercent(long currentSize, long total) {
        int percent = 0;
        percent = (total > 0) ? (int)(currentSize * 1.0 / total * 100) : 0;

        if (percent < 0) {
            percent = 0;
        } else if (percent > 100) {
            percent = 100;
        }

        return percent;
    }

    /**
     * Takes milliseconds. Minutes are not wrapped into hours, so 3,723,000 ms gives 62:03 and
     * 125,000 ms gives 02:05. Each part is padded to two digits, and a zero or negative part
     * prints as 00.
     */
    public static String formatDuration(long duration) {
        final StringBuilder durationStr = new StringBuilder();

        final long minutes = duration / (1000 * 60);
        // The hour modulo does not change the result; the seconds are the remainder within the
        // current minute.
        final long seconds = ((duration % (1000 * 60 * 60)) % (1000 * 60) / 1000);

        if (minutes >= 10) {
            durationStr.append(minutes);
        } else if (minutes > 0) {
            durationStr.append(0);
            durationStr.append(minutes);
        } else {
            durationStr.append(0);
            durationStr.append(0);
        }

        String separator = ":";
        durationStr.append(separator);

        if (seconds >= 10) {
            durationStr.append(seconds);
        } else if (seconds > 0) {
            durationStr.append(0);
            durationStr.append(seconds);
        } else {
            durationStr.append(0);
            durationStr.append(0);
        }

        return durationStr.toString();
    }

    public static void setImmersiveMode(View view, boolean visible) {
        if (view == null)
            return;

        if (visible) {
            // Shows the system bars by removing all the flags
            view.setSystemUiVisibility(View.VISIBLE);
        } else {
            // Hide the nav bar and status bar
            if (SDK_VERSION >= Build.VERSION_CODES.KITKAT) {
                // From KitKat, IMMERSIVE hides the bars until the user swipes from an edge. The
                // LAYOUT flags keep content laid out as if the bars were hidden, so it does not
                // shift when they appear.
                view.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE);
            } else if (SDK_VERSION >= Build.VERSION_CODES.JELLY_BEAN) {
                // Jelly Bean has no immersive flags, so it hides the status bar and dims the other
                // bars.
                view.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LOW_PROFILE);
            } else {
                // Older versions can only dim the bars.
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            }
        }
    }
}
