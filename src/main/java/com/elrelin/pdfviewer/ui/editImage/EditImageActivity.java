/*
 * Edits one image passed in by Intent. The user draws strokes over it, crops it with UCrop, and
 * applies adjustment and effect filters on a GPU-rendered view, then the path of the result is
 * returned. editPath tracks the current working image: cropping, saving filters and saving edits
 * each write a new file and move editPath to it, and loadBitmap redisplays it. Strokes live in a
 * separate overlay view and are merged with the GPU capture when saved. The first global layout
 * measures the view and triggers the initial load. Leaving with changes writes a JPEG and returns
 * its path under "edit_image_save_key".
 */
package com.elrelin.pdfviewer.ui.editImage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.base.BaseActivity;
import com.elrelin.pdfviewer.ui.converter.model.ImageItem;
import com.elrelin.pdfviewer.ui.editImage.drawImage.BrushSettingsFragment;
import com.elrelin.pdfviewer.ui.editImage.drawImage.DrawImageView;
import com.elrelin.pdfviewer.ui.editImage.filter.AdjustType;
import com.elrelin.pdfviewer.ui.editImage.filter.FilterTools;
import com.elrelin.pdfviewer.ui.editImage.filter.ImageFilterFragment;
import com.elrelin.pdfviewer.util.FileUtils;
import com.elrelin.pdfviewer.util.PdfUtils;
import com.elrelin.pdfviewer.util.SuccessListener;
import com.elrelin.pdfviewer.view.ConfirmDialog;
import com.yalantis.ucrop.UCrop;
import viewbinding.ActivityEditImageBinding;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;

public class EditImageActivity extends BaseActivity implements BrushSettingsFragment.BrushSettingsListener,
        DrawImageView.OnPathCountChangeListener, ImageFilterFragment.EditCallback {
    /**
     * Fixed slots in filterList. initFilters adds the four filters in this order, and later
     * changes replace a slot with set rather than adding, so the order holds.
     */
    private static final int INDEX_CONTRAST = 0;
    private static final int INDEX_BRIGHTNESS = 1;
    private static final int INDEX_DETAILS = 2;
    private static final int INDEX_EFFECT = 3;

    private ActivityEditImageBinding binding;
    /**
     * Picks which slot onAdjustValueChanged replaces. It is set by onAdjustTypeChanged and starts
     * at contrast.
     */
    private AdjustType currentFilterType = AdjustType.CONTRAST;
    private ImageItem imageItem;
    private BrushSettingsFragment drawFragment;
    private ImageFilterFragment filterFragment;
    /**
     * The working image path. It is compared with the item's starting edit path to detect changes,
     * and it is returned to the caller.
     */
    private String editPath;
    /**
     * Once a reset sets this, it stays true, and startCrop then crops from the original path.
     */
    private boolean isReset = false;
    private int editType;
    /**
     * -1 means not yet measured. The first global layout fills both values, and fitImageToView
     * does nothing until then.
     */
    private float viewWidth = -1;
    private float viewHeight = -1;
    private final ArrayList<GPUImageFilter> filterList = new ArrayList<>();
    private final Point screenSize = new Point();

    private void initFilters() {
        // Neutral starting values: contrast 1.0, brightness 0.0 and sharpen 0.0 leave the image
        // unchanged, and a plain GPUImageFilter passes pixels through.
        filterList.add(INDEX_CONTRAST, new GPUImageContrastFilter(1.0F));
        filterList.add(INDEX_BRIGHTNESS, new GPUImageBrightnessFilter(0.0F));
        filterList.add(INDEX_DETAILS, new GPUImageSharpenFilter(0.0F));
        filterList.add(INDEX_EFFECT, new GPUImageFilter());
    }


    private boolean hasUnsavedChanges() {
        // True when a crop, filter save or reset has moved editPath away from the item's starting
        // edit path, or when strokes remain on the overlay.
        return !imageItem.getEditPath().equals(editPath) || binding.drawImageView.getPathDrawSize() > 0;
    }

    private UCrop buildCropper(String path, File file) {
        if (path.contains("content://")) {
            return UCrop.of(Uri.parse(path), Uri.fromFile(file));
        }
        return UCrop.of(Uri.fromFile(new File(path)), Uri.fromFile(file));
    }

    private void returnEditedResult() {
        Intent intent = new Intent();
        intent.putExtra("edit_image_save_key", editPath);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void loadBitmap(final String pathImage) {
        try {
            Bitmap bm;
            if (pathImage.contains("content://")) {
                bm = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(pathImage));
            } else {
                bm = BitmapFactory.decodeFile(pathImage);
            }

            // An undecodable source returns early, leaving the previous image on screen and the
            // progress bar visible.
            if (bm == null) return;

            bm = PdfUtils.rotateBitmapByExif(EditImageActivity.this, pathImage, bm);
            binding.gpuImageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
            binding.gpuImageView.setImage(bm);
            // Sizes the view to the bitmap's aspect ratio, but only once the view has been
            // measured.
            fitImageToView(bm);
            setProgressVisible(false);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    private void handleCropResult(Intent data) {
        final Uri resultUri = UCrop.getOutput(data);
        if (resultUri != null) {
            setProgressVisible(true);
            try {
                URI uri = new URI(resultUri.toString());
                editPath = new File(uri).getAbsolutePath();
                loadBitmap(editPath);
                if (filterFragment != null) {
                    // Keeps the filter panel's previews in step with the cropped image.
                    filterFragment.loadPreview(editPath);
                }
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_privious);
        }
        setupToolbarAndView(binding.toolbar, binding.clContainTool);
    }

    private void onCropClick(View view) {
        startCrop();
    }

    private void onFilterClick(View view) {
        toggleFilterPanel(true);
    }

    private void onBackClick(View view) {
        // Done saves and returns a result when something changed. Otherwise it finishes without
        // calling setResult, so the caller sees RESULT_CANCELED.
        if (hasUnsavedChanges()) {
            saveEdits();
        } else {
            finish();
        }
    }

    private void showDrawFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.flContainerToolDraw, fragment);
            ft.commit();
        }
    }

    private void showFilterFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.flFilter, fragment);
            ft.commit();
        }
    }

    private void resetImage() {
        setProgressVisible(true);
        isReset = true;

        // Going back to the original path counts as a change in hasUnsavedChanges whenever the
        // item's starting edit path differs from the original.
        editPath = imageItem.getOriginalPath();
        loadBitmap(editPath);

        binding.drawImageView.hideAll();
        binding.drawImageView.clearHidden();

        if (filterFragment != null) {
            filterFragment.loadPreview(editPath);
        }

        // Clears only the view's filter. filterList keeps the last adjustment values, so the next
        // adjustment or effect change reapplies all of them.
        binding.gpuImageView.setFilter(new GPUImageFilter());
    }

    /**
     * Saves the filtered image merged with a capture of the strokes view as JPEG quality 100. If
     * interrupted, neither callback method runs.
     */
    private void saveBitmap(File outputFile, FileSaveCallback callback) {
        try {
            Bitmap bitmap = binding.gpuImageView.capture();
            Bitmap drawBitmap = FileUtils.captureView(binding.drawImageView);
            // The stroke overlay is captured separately and drawn onto the GPU capture, so the
            // file holds both the filtered image and the drawing.
            Bitmap mergedBitmap = FileUtils.mergeBitmaps(bitmap, drawBitmap);

            FileUtils.saveBitmapAsJpeg(this, mergedBitmap, outputFile.getAbsolutePath(), 100, new SuccessListener() {
                @Override
                public void onSuccess() {
                    callback.onSaved(outputFile);
                    // The two source bitmaps are recycled only after the save reports back,
                    // whichever way it ends.
                    drawBitmap.recycle();
                    bitmap.recycle();
                }

                @Override
                public void onFailure() {
                    callback.onFailed();
                    drawBitmap.recycle();
                    bitmap.recycle();
                }
            });
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void setupListeners() {
        binding.imgCut.setOnClickListener(this::onCropClick);
        binding.imgDrawerImage.setOnClickListener(v -> {});
        binding.imgFilter.setOnClickListener(this::onFilterClick);
        binding.tvDone.setOnClickListener(this::onBackClick);
    }

    private void fitImageToView(Bitmap bitmap) {
        // Needs both a bitmap and a measured view. Before the first layout it returns without
        // touching the layout params.
        if (bitmap == null || viewWidth <= 0 || viewHeight <= 0) return;

        ViewGroup.LayoutParams lp = binding.gpuImageView.getLayoutParams();

        float bitmapRatio = (float) bitmap.getWidth() / (float) bitmap.getHeight();
        float viewRatio = viewWidth / viewHeight;


        // Example with a view of 1000x1500 (ratio 0.67). A 2000x1000 bitmap (ratio 2) takes this
        // branch: width 1000, height 1000*1000/2000 = 500. A 1000x2000 bitmap (ratio 0.5) goes to
        // the else branch: height 1400, width 1400*1000/2000 = 700.
        if (bitmapRatio > viewRatio) {
            // Bitmap is wider → fit width
            lp.width = (int) viewWidth;
            lp.height = (int) (viewWidth * bitmap.getHeight() / bitmap.getWidth());
        } else {
            // Bitmap is taller → fit height, leaving a 100px margin
            float heightAdjustment = viewHeight - 100f;
            lp.height = (int) heightAdjustment;

            // Keep aspect ratio
            lp.width = (int) (heightAdjustment * bitmap.getWidth() / bitmap.getHeight());
        }

        binding.gpuImageView.setLayoutParams(lp);
    }

    private void setupEditMode() {
        // editType is matched against EditImageMode codes: filter opens the filter panel and cut
        // launches UCrop. Draw, the default code 2, needs nothing more because initViews has
        // already opened the draw panel.
        if (editType == EditImageMode.TYPE_FILTER.getValue()) {
            toggleFilterPanel(true);
        } else if (editType == EditImageMode.TYPE_CUT.getValue()) {
            startCrop();
        }
    }

    /**
     * Back with unsaved changes asks the user. Confirm saves and returns the result, and cancel
     * finishes without one.
     */
    private void confirmDiscard() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                saveEdits();
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
        confirmDialog.show();
    }

    private void toggleDrawPanel(boolean show) {
        if (show) {
            binding.flContainerToolDraw.setVisibility(View.VISIBLE);

            int sizeDraw = binding.drawImageView.getSizeDraw();
            int countDraw = binding.drawImageView.getPathDrawSize();

            binding.drawImageView.setIsTouch(true);

            // The current brush size and stroke count seed the fragment only when it is first
            // created. Later calls reuse the existing instance.
            if (drawFragment == null) {
                drawFragment = BrushSettingsFragment.newInstance(sizeDraw, countDraw);
            }
            showDrawFragment(drawFragment);
        } else {
            binding.flContainerToolDraw.setVisibility(View.GONE);
        }
    }

    private void toggleFilterPanel(boolean show) {
        // With no item there is nothing to filter. initViews has already returned a result and
        // finished in that case.
        if (imageItem == null) return;

        if (show) {
            setProgressVisible(true);
            binding.flFilter.setVisibility(View.VISIBLE);
            binding.drawImageView.setIsTouch(false);

            if (filterFragment == null) {
                // Created once with the item's starting edit path. Later crops and resets update
                // it through loadPreview.
                filterFragment = ImageFilterFragment.newInstance(imageItem.getEditPath());
            }
            showFilterFragment(filterFragment);
            binding.flContainerToolDraw.setVisibility(View.GONE);

            // Flatten the drawing into the image before filtering
            if (binding.drawImageView.getPathDrawSize() > 0) {
                // Writes the strokes merged with the current image to a cache file, loads that
                // file as the base image and hides the strokes. The progress bar is then cleared
                // by loadBitmap on success, or here on failure. editPath is not changed, so
                // onCloseFilter reloads the image without the flattened strokes and shows them
                // again.
                saveBitmap(FileUtils.newCacheJpgFile(this), new FileSaveCallback() {
                    @Override
                    public void onSaved(File file) {
                        loadBitmap(file.getAbsolutePath());
                        binding.drawImageView.hideAll();
                    }

                    @Override
                    public void onFailed() {
                        setProgressVisible(false);
                    }
                });
            } else {
                setProgressVisible(false);
            }
        } else {
            // Closing the filter panel re-enables touch drawing and shows the brush panel again.
            binding.flFilter.setVisibility(View.GONE);
            binding.drawImageView.setIsTouch(true);
            binding.flContainerToolDraw.setVisibility(View.VISIBLE);
        }
    }

    private void setProgressVisible(boolean visible) {
        if (visible) {
            binding.progressBar.setVisibility(View.VISIBLE);
        } else {
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    private void startCrop() {
        // Each crop writes to a fresh cache file, and its output comes back through
        // onActivityResult.
        File outputFile = FileUtils.newCacheJpgFile(this);
        UCrop uCrop;
        // The source is the original path or the item's starting edit path, never editPath, so a
        // second crop starts again from that image rather than from the first crop.
        if (isReset) {
            uCrop = buildCropper(imageItem.getOriginalPath(), outputFile);
        } else {
            uCrop = buildCropper(imageItem.getEditPath(), outputFile);
        }
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(100);
        options.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        options.setToolbarWidgetColor(ContextCompat.getColor(this, R.color.white));
        options.setToolbarCancelDrawable(R.drawable.ic_privious);
        uCrop.withOptions(options);
        uCrop.start(EditImageActivity.this);
    }

    private void saveEdits() {
        // Nothing needs writing when the working image is still the original and there are no
        // strokes, so editPath is returned as is. Otherwise the merged image goes to a new app
        // file, and that path is returned.
        if (editPath.equals(imageItem.getOriginalPath()) && binding.drawImageView.getPathDrawSize() <= 0) {
            returnEditedResult();
        } else {
            saveBitmap(FileUtils.newFilesJpgFile(this), new FileSaveCallback() {
                @Override
                public void onSaved(File file) {
                    editPath = file.getAbsolutePath();
                    returnEditedResult();
                }

                @Override
                public void onFailed() {
                    Toast.makeText(EditImageActivity.this, "Could not save image", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    @Override
    public void onRedo() {
        binding.drawImageView.redo();
    }

    @Override
    public void onEraseType() {
        binding.drawImageView.setTypeDraw(false);
    }

    @Override
    public void onPathCountChanged(int countPath, int countUndo) {
        // Undo and redo counts only reach the fragment while it is attached.
        if (drawFragment != null) {
            if (drawFragment.isAdded()) {
                drawFragment.updateUndoRedo(countPath, countUndo);
            }
        }
    }

    private interface FileSaveCallback {
        void onSaved(File file);

        void onFailed();
    }


    @Override
    public View createContentView() {
        binding = ActivityEditImageBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        setupToolbar();
        setupListeners();
        setProgressVisible(true);

        Intent intent = getIntent();
        imageItem = intent.getParcelableExtra("edit_image_key");
        // A missing mode defaults to 2, the draw code.
        editType = intent.getIntExtra("type_edit_image_key", 2);
        binding.drawImageView.setOnCheckPathListener(this);

        if (imageItem != null) {
            editPath = imageItem.getEditPath();
            binding.toolbar.setTitle(imageItem.getName());

            // The draw panel opens first, and setupEditMode may then switch to filters or launch
            // the cropper.
            toggleDrawPanel(true);
            setupEditMode();
            // Load the image once the view has been measured
            binding.gpuImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Both sizes start at -1, so this block runs once. It stores the measured
                    // size, unregisters the listener and then loads editPath, which lets
                    // fitImageToView size the view on the first load.
                    if (viewWidth < 0f && viewHeight < 0f) {
                        viewWidth = binding.gpuImageView.getWidth();
                        viewHeight = binding.gpuImageView.getHeight();

                        binding.gpuImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        loadBitmap(editPath);
                    }
                }
            });
            // Must run before any onAdjustValueChanged or onFilterSelected call. Those replace
            // slots with set, which throws on an empty list.
            initFilters();

            // The toolbar's home button also routes through this dispatcher, so both paths get the
            // same unsaved-changes check.
            getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (hasUnsavedChanges()) {
                        confirmDiscard();
                    } else {
                        finish();
                    }
                }
            });
        } else {
            // Without an item there is nothing to edit. The activity returns RESULT_OK with a null
            // editPath.
            returnEditedResult();
        }
    }

    @Override
    public void onAdjustValueChanged(final float value) {
        // Only the selected slot is replaced, but the group is rebuilt from all four filters, so
        // earlier adjustments and the effect stay applied. Any other type leaves the list
        // unchanged and still rebuilds the group.
        switch (currentFilterType) {
            case CONTRAST:
                filterList.set(INDEX_CONTRAST, new GPUImageContrastFilter(value));
                break;
            case BRIGHTNESS:
                filterList.set(INDEX_BRIGHTNESS, new GPUImageBrightnessFilter(value));
                break;
            case DETAILS:
                filterList.set(INDEX_DETAILS, new GPUImageSharpenFilter(value));
                break;
        }

        binding.gpuImageView.setFilter(new GPUImageFilterGroup(filterList));
    }

    @Override
    public void onFilterSelected(int typeFilter) {
        // Replaces only the effect slot, keeping the three adjustments. The int code is mapped to
        // a filter through FilterTools.
        filterList.set(INDEX_EFFECT, FilterTools.INSTANCE.createFilter(EditImageActivity.this, FilterTools.FilterType.Companion.findByCode(typeFilter)));
        binding.gpuImageView.setFilter(new GPUImageFilterGroup(filterList));
        binding.gpuImageView.requestRender();
    }

    @Override
    public void onSolidType() {
        binding.drawImageView.setTypeDraw(true);
    }

    @Override
    public void onSaveFilter() {
        // Captures the filtered image into a file named after the item in app storage, so repeated
        // saves overwrite the same file. editPath moves to that file only on success, and a
        // failure is silently ignored.
        toggleFilterPanel(false);
        try {
            Bitmap bitmap = binding.gpuImageView.capture();
            File file = new File(getFilesDir(), imageItem.getName());
            FileUtils.saveBitmapAsJpeg(EditImageActivity.this, bitmap, file.getAbsolutePath(), 100, new SuccessListener() {
                @Override
                public void onFailure() {

                }

                @Override
                public void onSuccess() {
                    editPath = file.getAbsolutePath();
                    binding.drawImageView.clearHidden();
                }
            });
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (drawFragment != null) {
            if (drawFragment.isAdded()) {
                drawFragment.updateUndoRedo(0, 0);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with no data Intent are dropped here. handleCropResult itself ignores a null
        // output URI.
        if (requestCode == UCrop.REQUEST_CROP && data != null) {
            handleCropResult(data);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_image, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // Home goes through the back dispatcher, so it gets the unsaved-changes prompt
            // registered in initViews.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        } else if (itemId == R.id.itemReset) {
            resetImage();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onAdjustTypeChanged(final int type) {
        // Only records which adjustment the next value change affects; the rendered image is not
        // changed.
        currentFilterType = AdjustType.fromValue(type);
    }

    @Override
    public void onCloseFilter() {
        // Discards filter changes that were not saved: editPath is reloaded, the view's filter is
        // cleared and hidden strokes are shown again. filterList keeps its values, so a later
        // adjustment reapplies them.
        setProgressVisible(true);
        toggleFilterPanel(false);
        loadBitmap(editPath);
        binding.gpuImageView.setFilter(new GPUImageFilter());
        binding.drawImageView.showAll();
    }

    @Override
    public void onSizeChanged(int size) {
        binding.drawImageView.setSizeDraw(size);
    }

    @Override
    public void onColorChanged(int pathColor) {
        binding.drawImageView.setColor(pathColor);

    }

    @Override
    public void onUndo() {
        binding.drawImageView.undo();
    }
}
