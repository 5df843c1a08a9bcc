package com.elrelin.pdfviewer.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.ui.converter.PdfConverterActivity;
import com.elrelin.pdfviewer.ui.mergepdf.MergePdfActivity;
import com.elrelin.pdfviewer.ui.purchase.PurchaseActivity;
import com.elrelin.pdfviewer.ui.splash.SplashActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanbenix.languagepicker.activity.LanguageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    /** A user who granted all-files access (Robolectric has neither an external storage dir nor the grant). */
    @Before
    public void grantAllFilesAccess() {
        ShadowEnvironment.addExternalDir("storage");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    /** Takes every screen started so far, bottom of the stack first (Robolectric hands out the top one first). */
    private static List<Intent> started(Activity from) {
        List<Intent> screens = new ArrayList<>();
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) screens.add(0, next);
        return screens;
    }

    private static List<String> names(List<Intent> screens) {
        List<String> names = new ArrayList<>();
        for (Intent screen : screens) names.add(screen.getComponent().getClassName());
        return names;
    }

    /** Runs the main looper while the splash's timer thread counts, until it starts screens. */
    private static List<Intent> nextScreens(Activity splash) {
        long end = System.currentTimeMillis() + 20_000;
        List<Intent> next = started(splash);
        while (next.isEmpty() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException ignored) {
            }
            shadowOf(Looper.getMainLooper()).idle();
            next = started(splash);
        }
        assertFalse(next.isEmpty());
        return next;
    }

    private static List<Intent> passLanguageScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        List<Intent> language = nextScreens(splash);
        assertEquals(Collections.singletonList(LanguageActivity.class.getName()), names(language));
        shadowOf(splash).receiveResult(language.get(0), Activity.RESULT_OK, null);
        return started(splash);
    }

    @Test
    public void freshInstallReachesMainWithThreeTabs() {
        List<Intent> screens = passLanguageScreen();

        // Not premium and online: MainActivity with the purchase screen on top of it.
        assertEquals(Arrays.asList(MainActivity.class.getName(), PurchaseActivity.class.getName()), names(screens));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, screens.get(0)).setup().get();
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.viewPagerMain)).getAdapter().getCount());
        assertEquals(3, ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).getMenu().size());
    }

    @Test
    public void secondStartSkipsTheLanguageScreen() {
        passLanguageScreen();

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), names(nextScreens(again)).get(0));
    }

    @Test
    public void eachDrawerEntryOpensItsScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View drawer = main.findViewById(R.id.nav_view_main);
        ((DrawerLayout) main.findViewById(R.id.drawerLayout)).openDrawer(drawer, false);
        // the content moves aside by the drawer's width, not the screen's
        assertEquals(drawer.getWidth(), main.findViewById(R.id.contentMain).getTranslationX(), 0.5f);
        Object[][] entries = {
                {R.id.premium_nav, PurchaseActivity.class.getName()},
                {R.id.merger_nav, MergePdfActivity.class.getName()},
                {R.id.converter_nav, PdfConverterActivity.class.getName()},
                {R.id.file_nav, com.amaze.filemanager.activities.MainActivity.class.getName()},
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
