/*
 * Shows a button that launches ChooseFileActivity and, when a file comes back, returns its path as
 * this activity's own result and closes. Back presses, including the toolbar's up arrow, first
 * show an ad through AdsManager and finish only from its callback.
 */
package com.elrelin.pdfviewer.ui.mergepdf;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import com.lanbenix.tormezo.AdsManager;
import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.base.BaseActivity;
import com.elrelin.pdfviewer.ui.chooseFile.ChooseFileActivity;

import viewbinding.MergePdfBinding;

public class MergePdfActivity extends BaseActivity {
    /**
     * Set in createContentView; every view access reads through it, so it must be inflated first.
     */
    private MergePdfBinding binding;

    private void initToolbar() {
        setSupportActionBar(binding.toolbarMergePDF);
        final ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_privious);
        }

        setupToolbar(binding.toolbarMergePDF);
    }


    private void openChooseFile(View view) {
        // Request code 1002 is the one onActivityResult checks, so changing one requires changing
        // the other.
        startActivityForResult(new Intent(this, ChooseFileActivity.class), 1002);
    }

    @Override
    public View createContentView() {
        binding = MergePdfBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initToolbar();
        binding.btnMergePdf.setOnClickListener(this::openChooseFile);
        // Enabled from the start, so it replaces the default back handling that would finish
        // immediately.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            private void finishActivity() {
                finish();
            }

            @Override
            public void handleOnBackPressed() {
                // Finish runs only when the ad manager calls back; if it never does, the screen
                // stays open.
                AdsManager.getInstance()
                        .showAd(MergePdfActivity.this, this::finishActivity);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            // Passes the chosen path back under the same key it arrived with.
            intent.putExtra("path", data.getStringExtra("path"));
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Routes the up arrow through the back dispatcher, so it shows the same ad before
                // finishing.
                getOnBackPressedDispatcher().onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
