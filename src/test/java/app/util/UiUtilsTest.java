package app.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UiUtilsTest {
    @Test
    public void percentAndDurationAreFormatted() {
        assertEquals(33, UiUtils.getPercent(1, 3));
        assertEquals(0, UiUtils.getPercent(5, 0));
        assertEquals("62:05", UiUtils.formatDuration(3_725_000));
        assertEquals("00:09", UiUtils.formatDuration(9_500));
    }

    @Test
    public void immersiveModeHidesAndShowsTheBars() {
        View view = new View(RuntimeEnvironment.getApplication());
        UiUtils.setImmersiveMode(view, false);
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN, view.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN);
        UiUtils.setImmersiveMode(view, true);
        assertEquals(View.VISIBLE, view.getSystemUiVisibility());
    }
}
