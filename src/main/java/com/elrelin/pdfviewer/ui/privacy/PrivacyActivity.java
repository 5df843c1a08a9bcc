/*
 * Shows the privacy policy page bundled in the app's assets in a WebView, under a toolbar whose up
 * arrow acts as back.
 */
package com.elrelin.pdfviewer.ui.privacy;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.base.BaseActivity;

import viewbinding.PrivacyBinding;

public class PrivacyActivity extends BaseActivity {

    private static final String POLICY_URL = "file:///android_asset/policy.html";
    private PrivacyBinding binding;

    @Override
    public View createContentView() {
        binding = PrivacyBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setupToolbar();
        binding.wvPrivacy.setLayerType(1, null);
        binding.wvPrivacy.loadUrl(POLICY_URL);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_privious);
        }

        setupToolbarAndView(binding.toolbar, binding.wvPrivacy);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow goes through the back dispatcher, so it behaves like system back, including
        // any registered callbacks; other items fall through to the base class.
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
