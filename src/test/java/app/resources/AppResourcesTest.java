package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppResourcesTest {
    @Test
    public void colourStateListAndDrawableAreLoaded() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(Color.WHITE, AppResources.getColorStateList(context, android.R.color.white).getDefaultColor());
        assertNotNull(AppResources.getDrawable(context, android.R.drawable.ic_delete));
    }
}
