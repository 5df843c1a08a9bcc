/*
 * Keeps an app list loader current. The constructor registers the receiver for package add, remove
 * and change broadcasts and for external-application availability broadcasts. Every broadcast
 * received is forwarded to the loader's onContentChanged.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.amaze.filemanager.asynchronous.loaders.AppListLoader;

public class PackageChangeReceiver extends BroadcastReceiver {

    private AppListLoader loader;

    public PackageChangeReceiver(AppListLoader loader) {

        this.loader = loader;
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        // Package broadcasts carry a package: URI, so without this scheme the filter would match
        // none of them.
        intentFilter.addDataScheme("package");

        // From API level 34 the export flag is passed explicitly; older levels use the
        // two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            loader.getContext().registerReceiver(this, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            loader.getContext().registerReceiver(this, intentFilter);
        }
        // External-application broadcasts carry no package data URI, so they need a separate
        // filter without the scheme.
        IntentFilter intentFilter1 = new IntentFilter(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE);
        intentFilter1.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            loader.getContext().registerReceiver(this, intentFilter1, Context.RECEIVER_EXPORTED);
        } else {
            loader.getContext().registerReceiver(this, intentFilter1);
        }
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        loader.onContentChanged();
    }
}
