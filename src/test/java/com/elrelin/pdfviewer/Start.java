package com.elrelin.pdfviewer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrelin.pdfviewer.ui.main.StartFlowTest;
import com.elrelin.pdfviewer.ui.splash.SplashActivity;
import com.lanbenix.languagepicker.activity.LanguageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The start command (README, "Start"): the App from the manifest, SplashActivity launched, the flow
 * followed to MainActivity, and each screen it reaches printed with its visible texts. With
 * -Dpdf=FILE it then opens that PDF through ACTION_VIEW. Named so that a plain `mvn test` skips it:
 * mvn -B -q test -Dtest=Start [-Dpdf=/path/to/file.pdf]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        new StartFlowTest().grantAllFilesAccess();

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(splash);
        Intent next = waitForStart(splash);
        if (next != null && next.getComponent().getClassName().equals(LanguageActivity.class.getName())) {
            // The first run shows the language screen; the runner leaves it with back, and the splash
            // takes its result and goes on.
            Activity language = launch(next);
            show(language);
            ((androidx.activity.ComponentActivity) language).getOnBackPressedDispatcher().onBackPressed();
            shadowOf(splash).receiveResult(next, shadowOf(language).getResultCode(),
                    shadowOf(language).getResultIntent());
            next = shadowOf(splash).getNextStartedActivity();
        }
        // Robolectric hands out the top of a started stack first; the screens are shown bottom first.
        Deque<Intent> stack = new ArrayDeque<>();
        for (; next != null; next = shadowOf(splash).getNextStartedActivity()) stack.push(next);
        for (Intent screen : stack) show(launch(screen));
        String pdf = System.getProperty("pdf");
        if (pdf != null && !pdf.isEmpty()) {
            Intent view = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(Uri.fromFile(new File(pdf).getAbsoluteFile()), "application/pdf");
            show(launch(view));
        }
    }

    /** Runs the main looper while the splash's timer thread counts, until it starts a screen. */
    private static Intent waitForStart(Activity from) {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) return next;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return null;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0);
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void show(Activity activity) {
        Set<String> texts = new LinkedHashSet<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getSimpleName()
                + (activity.getTitle() != null ? " (" + activity.getTitle() + ")" : ""));
        System.out.println("   " + String.join(" | ", texts));
    }

    private static void collect(View view, Set<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
