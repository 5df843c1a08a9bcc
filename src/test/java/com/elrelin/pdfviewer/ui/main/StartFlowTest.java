package com.elrelin.pdfviewer.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.viewpager.widget.ViewPager;

import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.ui.converter.PdfConverterActivity;
import com.elrelin.pdfviewer.ui.mergepdf.MergePdfActivity;
import com.elrelin.pdfviewer.ui.purchase.PurchaseActivity;
import com.elrelin.pdfviewer.ui.splash.SplashActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanbenix.languagepicker.activity.LanguageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    /** Runs the main looper while the splash's timer thread counts, until it starts a screen. */
    private static Intent nextScreen(Activity splash) {
        long end = System.currentTimeMillis() + 20_000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
            if (next == null) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException ignored) {
                }
            }
        }
        assertNotNull(next);
        return next;
    }

    private static Intent passLanguageScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent language = nextScreen(splash);
        assertEquals(LanguageActivity.class.getName(), language.getComponent().getClassName());
        shadowOf(splash).receiveResult(language, Activity.RESULT_OK, null);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void freshInstallReachesMainWithThreeTabs() {
        Intent main = passLanguageScreen();

        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.viewPagerMain)).getAdapter().getCount());
        assertEquals(3, ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).getMenu().size());
    }

    @Test
    public void secondStartSkipsTheLanguageScreen() {
        passLanguageScreen();

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextScreen(again).getComponent().getClassName());
    }

    @Test
    public void eachDrawerEntryOpensItsScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Object[][] entries = {
                {R.id.premium_nav, PurchaseActivity.class.getName()},
                {R.id.merger_nav, MergePdfActivity.class.getName()},
                {R.id.converter_nav, PdfConverterActivity.class.getName()},
                {R.id.file_nav, Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION},
                {R.id.share_nav, Intent.ACTION_SEND},
        };
        for (Object[] entry : entries) {
            main.findViewById((int) entry[0]).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(entry[1], started.getComponent() != null
                    ? started.getComponent().getClassName() : started.getAction());
        }
        main.findViewById(R.id.like_nav).performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void exitInTheExitDialogClosesTheApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getOnBackPressedDispatcher().onBackPressed();

        ShadowDialog.getLatestDialog().findViewById(R.id.btnExit).performClick();
        assertTrue(main.isFinishing());
    }
}
