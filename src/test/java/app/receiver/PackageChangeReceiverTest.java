package app.receiver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amaze.filemanager.asynchronous.loaders.AppListLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PackageChangeReceiverTest {
    @Test
    public void packageChangeMarksTheLoadersContentChanged() {
        Context context = RuntimeEnvironment.getApplication();
        AppListLoader loader = new AppListLoader(context);
        new PackageChangeReceiver(loader);
        assertFalse(loader.takeContentChanged());

        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.app")));
        ShadowLooper.idleMainLooper();

        assertTrue(loader.takeContentChanged());
    }
}
