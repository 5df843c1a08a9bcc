/*
 * Stand-in for the embedded Amaze File Manager's AppListLoader
 * (com.amaze.filemanager.asynchronous.loaders): loads the installed applications, sorted by label.
 * The app's package receiver reaches it through Loader.getContext and onContentChanged.
 */
package com.amaze.filemanager.asynchronous.loaders;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.loader.content.AsyncTaskLoader;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class AppListLoader extends AsyncTaskLoader<List<ApplicationInfo>> {

    public AppListLoader(Context context) {
        super(context);
    }

    @Override
    public List<ApplicationInfo> loadInBackground() {
        PackageManager pm = getContext().getPackageManager();
        List<ApplicationInfo> apps = new ArrayList<>(pm.getInstalledApplications(0));
        apps.sort(Comparator.comparing(app -> String.valueOf(app.loadLabel(pm))));
        return apps;
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }
}
