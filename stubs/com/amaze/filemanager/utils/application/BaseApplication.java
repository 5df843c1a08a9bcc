/*
 * Stand-in for the embedded Amaze File Manager's application base class
 * (com.amaze.filemanager.utils.application), which the app's App extends. The file manager is not
 * rebuilt here, so there is nothing of its own to start: a plain Application.
 */
package com.amaze.filemanager.utils.application;

import android.app.Application;

public class BaseApplication extends Application {
}
