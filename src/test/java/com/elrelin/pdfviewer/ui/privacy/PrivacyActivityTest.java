package com.elrelin.pdfviewer.ui.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.elrelin.pdfviewer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    @Test
    public void showsThePolicyPage() throws Exception {
        PrivacyActivity activity = Robolectric.setupActivity(PrivacyActivity.class);
        WebView webView = activity.findViewById(R.id.wv_privacy);
        assertEquals("file:///android_asset/policy.html", shadowOf(webView).getLastLoadedUrl());
        try (InputStream in = activity.getAssets().open("policy.html")) {
            assertTrue(in.read() > 0);
        }
    }
}
