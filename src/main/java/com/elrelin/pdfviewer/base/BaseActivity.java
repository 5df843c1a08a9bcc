/*
 * Gives each screen a fixed creation sequence plus shared helpers for the keyboard, a progress
 * dialog, toasts, network state and window insets. onCreate enables edge-to-edge bars, runs
 * beforeSetContent, sets the view from createContentView, builds the SafeTransaction tied to this
 * lifecycle, marks the activity ready, then calls initViews. Fragments read isReady and
 * getTransactions, so both only have their real values once onCreate has reached them.
 */
package com.elrelin.pdfviewer.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.elrelin.pdfviewer.util.ActivityExtensionsKt;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Created by the first showProgress call and reused afterwards; hideProgress only hides it, so
     * the next show brings back the same instance.
     */
    private ProgressDialog progressDialog;
    /**
     * Set once in onCreate, after the content view and transactions exist; BaseFragment checks it
     * before calling onReady.
     */
    private boolean ready;
    /**
     * Null until onCreate builds it, so getTransactions returns null if called earlier.
     */
    private SafeTransaction transactions;

    protected void hideKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    protected void beforeSetContent() {

    }

    public SafeTransaction getTransactions() {
        return transactions;
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.hide();
        }
    }

    public boolean isReady() {
        return ready;
    }

    protected boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Connected only when an active network exists and reports itself connected; with no
        // active network the result is false.
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    protected void setupSystemBars() {
        EdgeToEdge.enable(this, SystemBarStyle.dark(Color.TRANSPARENT));
    }

    protected void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The transparent bar style is applied before any content is set, so the first layout
        // already draws behind the system bars.
        setupSystemBars();
        super.onCreate(savedInstanceState);
        beforeSetContent();
        setContentView(createContentView());
        // The SafeTransaction observes this activity's lifecycle, so work scheduled through it
        // waits until the activity is resumed.
        transactions = SafeTransaction.create(getLifecycle(), getSupportFragmentManager());
        // ready becomes true only after content and transactions exist and before initViews, so
        // code reached from initViews sees a ready activity.
        ready = true;
        initViews(savedInstanceState);
    }

    public abstract View createContentView();

    public abstract void initViews(Bundle savedInstanceState);

    public void showProgress(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            // Not cancelable, so back does not dismiss it; only hideProgress takes it away.
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public void showToast(@StringRes int message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Applies window insets to the toolbar.
     *
     * @param toolbar The toolbar to apply insets to
     */
    public void setupToolbar(androidx.appcompat.widget.Toolbar toolbar) {
        ActivityExtensionsKt.applyInsetsToView(this, toolbar);
    }

    /**
     * Applies window insets to both the toolbar and the content view.
     *
     * @param toolbar  The toolbar to apply insets to
     * @param rootView The root content view to apply inset padding to
     */
    public void setupToolbarAndView(androidx.appcompat.widget.Toolbar toolbar, View rootView) {
        ActivityExtensionsKt.applyInsetsToView(this, toolbar);
        // The root view gets inset padding with the same flags that updateLayout uses.
        ActivityExtensionsKt.applyInsetsPadding(rootView, false, true, false, false, false);
    }

    /**
     * Applies window inset padding to the given view.
     *
     * @param view The view to apply insets to
     */
    public void updateLayout(View view) {
    ActivityExtensionsKt.applyInsetsPadding(view, false, true, false, false, false);
    }
}
