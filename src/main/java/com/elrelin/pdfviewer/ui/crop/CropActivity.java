/*
 * Shows the image from the launching Intent's data URI in a crop view and hands the cropped image
 * back to the caller. Tapping the crop menu item starts an asynchronous crop into a file in app
 * storage. The completion listener then puts the result's content URI into a RESULT_OK Intent and
 * finishes. initViews depends on the binding created in createContentView.
 */
package com.elrelin.pdfviewer.ui.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.canhub.cropper.CropImageView;
import com.elrelin.pdfviewer.base.BaseActivity;
import com.elrelin.pdfviewer.R;
import viewbinding.CropActivityBinding;

import java.io.File;

public class CropActivity extends BaseActivity {
    private CropActivityBinding binding;
    private Uri imageUri;


    private void loadImage() {
        imageUri = getIntent().getData();
        // The view loads the URI asynchronously, so the image may appear after initViews returns.
        binding.cropImage.setImageUriAsync(imageUri);
    }

    private void onCropComplete(CropImageView view, CropImageView.CropResult result) {
        Intent intent = new Intent();
        // Only the content URI of the cropped output is returned, and the caller reads the image
        // from it.
        intent.setData(result.getUriContent());
        setResult(RESULT_OK, intent);
        finish();
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public View createContentView() {
        binding = CropActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setupToolbar();
        loadImage();

        // Every completed crop ends the activity, so at most one result is delivered.
        binding.cropImage.setOnCropImageCompleteListener((view, result) -> onCropComplete(view, result));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_crop, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
        } else if (itemId == R.id.crop) {
            // Crops as JPEG at quality 100 into the fixed file "crop_photo" in the app's files
            // directory, so each crop overwrites the previous one. The result arrives through the
            // listener set in initViews.
            binding.cropImage.croppedImageAsync(
                    Bitmap.CompressFormat.JPEG,
                    100,
                    0,
                    0,
                    CropImageView.RequestSizeOptions.RESIZE_INSIDE,
                    Uri.fromFile(new File(getFilesDir(), "crop_photo")));
        }
        // Even handled items fall through to the superclass, so the return value is whatever the
        // base class reports.
        return super.onOptionsItemSelected(item);
    }
}
