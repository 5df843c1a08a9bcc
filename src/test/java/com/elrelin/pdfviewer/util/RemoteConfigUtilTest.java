package com.elrelin.pdfviewer.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteConfigUtilTest {

    @Test
    public void gettersReturnTheDefaultsOfTheXml() {
        RemoteConfigUtil config = RemoteConfigUtil.getInstance();
        boolean[] ready = {false};
        config.init(RuntimeEnvironment.getApplication());
        config.addOnReadyListener(() -> ready[0] = true);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ready[0]);
        assertFalse(config.isPdfExitAdEnabled());
        assertEquals(30L, config.getTimeShowAds());
        assertEquals(60L, config.getTimeShowAdsNewUser());
        assertFalse(config.isDiscountShown());
    }
}
