package com.lanbenix.ratemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RatingBar;

import androidx.appcompat.app.AppCompatActivity;

import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.util.RateDialogHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RateDialogTest {

    public static class Host extends AppCompatActivity implements RateDialog.Listener {
        int rated;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onRated() {
            rated++;
        }
    }

    @Test
    public void highRatingIsRecordedAndOpensTheStorePage() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        new RateDialogHelper().showRateDialog(host, () -> { });
        Dialog dialog = ShadowDialog.getLatestDialog();

        ((RatingBar) dialog.findViewById(R.id.rmd_rating)).setRating(5f);
        dialog.findViewById(R.id.rmd_positive).performClick();

        assertEquals(1, host.rated);
        Intent store = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.elrelin.pdfviewer", store.getDataString());
        assertFalse(dialog.isShowing());
    }
}
