/*
 * Lets the user review the images of one converted PDF page by page, edit, retake, rename or
 * remove them, then save and rebuild the PDF. The images and the convert record arrive in the
 * launching intent's bundle. The working list imageItems is shown both by a ViewPager and by a
 * thumbnail RecyclerView. A separate copy, originalImages, and a list of removed ids let
 * hasChanges decide whether leaving needs a save. Saving runs on a worker thread and updates the
 * image database, then either finishes or hands off to PdfUtils and PdfConvertCallback, which come
 * back to finishWithResult on the UI thread. Removing the last image deletes the record, its
 * images and the file instead.
 */
package com.elrelin.pdfviewer.ui.pdfPreview;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.base.BaseActivity;
import com.elrelin.pdfviewer.model.PDFConverterFile;
import com.elrelin.pdfviewer.ui.converter.model.ImageItem;
import com.elrelin.pdfviewer.ui.editImage.EditImageActivity;
import com.elrelin.pdfviewer.ui.editImage.EditImageMode;
import com.elrelin.pdfviewer.util.FileUtils;
import com.elrelin.pdfviewer.util.KeyboardUtils;
import com.elrelin.pdfviewer.util.PdfUtils;
import com.elrelin.pdfviewer.util.ThumbnailSmoothScroller;
import com.elrelin.pdfviewer.util.UriPathResolver;
import com.elrelin.pdfviewer.view.ConfirmDialog;
import com.elrelin.pdfviewer.view.DeletePdfDialog;
import com.elrelin.pdfviewer.view.RenameDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import viewbinding.PdfPreviewBinding;

import w3.ConvertFileDao;
import w3.PathImageDao;

public class PdfPreviewActivity extends BaseActivity {
    private PdfPreviewBinding binding;
    /**
     * The working list, held by reference by both adapters and read by PdfConvertCallback, so
     * changes made here show in the adapters without re-creating them.
     */
    List<ImageItem> imageItems;
    private ThumbnailAdapter thumbnailAdapter;
    private PreviewPagerAdapter pagerAdapter;
    /**
     * Convert record from the intent; its path, quality, orientation, margin flag and password
     * drive the conversion.
     */
    PDFConverterFile convertFile;
    private PathImageDao convertDb;
    /**
     * Package-visible so PdfConvertCallback can update the convert record after the PDF is
     * written.
     */
    ConvertFileDao itemDb;
    private RecyclerView.LayoutManager thumbnailLayoutManager;
    private RecyclerView.SmoothScroller smoothScroller;
    private final Point screenSize = new Point();
    /**
     * Database ids of images removed this session. They are deleted from convertDb only when
     * changes are saved, and onSaveInstanceState keeps them across recreation.
     */
    private final List<Long> deletedIds = new ArrayList<>();
    /**
     * Separate ImageItem copies taken on a fresh start, kept index-aligned with imageItems and
     * used to detect renames, edits and retakes.
     */
    private List<ImageItem> originalImages = new ArrayList<>();
    /**
     * Index of the page on screen. onPageSelected keeps it in step with the pager, and every
     * per-image action acts on it.
     */
    private int currentPosition = 0;

    // --- SAVE_KEY ---
    private static final String IMAGE_LIST_SAVE_KEY = "image_list_save_key";
    private static final String IMAGE_LIST_OLD_SAVE_KEY = "image_list_old_save_key";
    private static final String LIST_ID_DELETE_KEY = "list_id_delete_key";
    private static final String CURRENT_POSITION_KEY = "current_position_key";
    /**
     * Matched in onActivityResult to pick out results from EditImageActivity.
     */
    private static final int REQUEST_CODE_EDIT_IMAGE = 1001;

    // --- LAUNCHERS ---
    private final ActivityResultLauncher<PickVisualMediaRequest> pickImageLauncher =
            registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), this::onImagePicked);

    /**
     * Compares each working item with the original at the same index, so both lists must have the
     * same length; removeCurrentImage removes from both. When no item differs, the result falls
     * back to whether any image was removed. Example: one of three images removed and none edited
     * gives false from the loop and true from deletedIds.
     */
    private boolean hasChanges() {
        if (imageItems == null || originalImages == null) return false;

        // Case 1: Both list are empty list
        if (imageItems.isEmpty() && originalImages.isEmpty()) {
            return true;
        }

        // Case 2: Any renamed, edited or retaken image counts as a change
        for (int i = 0; i < imageItems.size(); i++) {
            if (isItemChanged(originalImages.get(i), imageItems.get(i))) {
                return true;
            }
        }

        return !deletedIds.isEmpty();
    }

    /**
     * Fields are compared by content with equals. A retake changes all three fields, an edit
     * changes only the edit path, and a rename changes only the name.
     */
    private boolean isItemChanged(ImageItem original, ImageItem current) {
        return !original.getName().equals(current.getName())
                || !original.getEditPath().equals(current.getEditPath())
                || !original.getOriginalPath().equals(current.getOriginalPath());
    }

    private void startConvertInBackground() {
        new Thread(this::convertToPdf).start();
    }

    private void startDeleteFileInBackground() {
        new Thread(this::deletePdfFile).start();
    }

    /**
     * Common exit for normal finishes. It hides the progress bar and returns RESULT_OK, adding the
     * delete flag only when the whole PDF was removed.
     */
    void finishWithResult(boolean isPdfDeleted) {
        showLoading(false);
        Intent intent = new Intent();
        if (isPdfDeleted) {
            intent.putExtra("is_pdf_converter_delete_key", true);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public View createContentView() {
        binding = PdfPreviewBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        Display display = getWindowManager().getDefaultDisplay();
        display.getSize(screenSize);
        convertDb = new PathImageDao(getApplicationContext());
        itemDb = new ConvertFileDao(getApplicationContext());
        setupToolbar();
        setupClickListeners();
        KeyboardUtils.toggleSoftInputImplicit(this);
        // Without the bundle there is nothing to preview, so the activity finishes without the
        // delete flag.
        Bundle bundle = getIntent().getBundleExtra("bundle_edit_image_key");
        if (bundle != null) {
            convertFile = bundle.getParcelable("pdf_convert_key");
            // After recreation the saved lists and position replace the intent's, so edits,
            // removals and the current page survive; the intent's list is read only on a fresh
            // start.
            if (savedInstanceState != null) {
                imageItems = savedInstanceState.getParcelableArrayList(IMAGE_LIST_SAVE_KEY);
                currentPosition = savedInstanceState.getInt(CURRENT_POSITION_KEY);
                originalImages = savedInstanceState.getParcelableArrayList(IMAGE_LIST_OLD_SAVE_KEY);
                // getLongArray returns null for a missing key, and onSaveInstanceState always
                // writes this key.
                for (long id : savedInstanceState.getLongArray(LIST_ID_DELETE_KEY)) {
                    deletedIds.add(id);
                }
                setupViews();
                setupPageListener();
            } else {
                imageItems = bundle.getParcelableArrayList("image_list_key");
                currentPosition = bundle.getInt("position_image_list_key", 0);
                if (imageItems != null) {
                    // Each original is a new ImageItem object, so later setName or setEditPath
                    // calls on the working items leave the baseline that hasChanges compares
                    // against untouched.
                    originalImages.clear();
                    for (ImageItem item : imageItems) {
                        originalImages.add(new ImageItem(item));
                    }
                    // setupViews must run before setupPageListener, which attaches a click
                    // listener to the thumbnail adapter that setupViews creates.
                    setupViews();
                    setupPageListener();
                } else {
                    finishWithResult(false);
                }
            }
        } else {
            finishWithResult(false);
        }

        // With pending changes, back asks whether to save; without changes it just finishes. The
        // toolbar home button is routed here too.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (hasChanges()) {
                    showExitDialog();
                    return;
                }
                finishWithResult(false);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results from EditImageActivity that carry data are handled; a cancelled
        // edit leaves the image unchanged.
        if (requestCode != REQUEST_CODE_EDIT_IMAGE || resultCode != RESULT_OK || data == null) {
            return;
        }
        String path = data.getStringExtra("edit_image_save_key");
        if (path != null) {
            // The new file replaces only the edit path of the page at currentPosition, the same
            // index that openEditImage sent to the editor.
            imageItems.get(currentPosition).setEditPath(path);
            // Both adapters are notified; the pager rebuilds every page because its
            // getItemPosition returns POSITION_NONE.
            thumbnailAdapter.notifyDataSetChanged();
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_pdf_preview, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        if (convertDb != null) {
            convertDb.close();
        }
        super.onDestroy();
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_privious);
        }
        setupToolbarAndView(binding.toolbar, binding.llContainerTool);
    }

    private void setupViews() {
        thumbnailAdapter = new ThumbnailAdapter(this, imageItems);
        pagerAdapter = new PreviewPagerAdapter(imageItems);
        // In any orientation other than portrait, the thumbnail strip scrolls vertically.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            thumbnailLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        } else {
            thumbnailLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        }
        binding.rcFilter.setLayoutManager(thumbnailLayoutManager);
        binding.rcFilter.setAdapter(thumbnailAdapter);
        // The pager, the smooth scroller and the first showPage are set up only when the inflated
        // preview view is a ViewPager.
        if (binding.viewPagerPreview instanceof ViewPager) {
            ViewPager viewPager = (ViewPager) binding.viewPagerPreview;
            viewPager.setAdapter(pagerAdapter);
            // smoothScroller must exist before showPage, which uses it to scroll the strip to the
            // current thumbnail.
            smoothScroller = new ThumbnailSmoothScroller(this);
            viewPager.setCurrentItem(currentPosition);
            showPage(currentPosition);
        }
    }

    private void setupPageListener() {
        if (binding.viewPagerPreview instanceof ViewPager) {
            ViewPager viewPager = (ViewPager) binding.viewPagerPreview;
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // currentPosition is set before showPage because showPage scrolls the strip to
                    // currentPosition, not to its argument.
                    currentPosition = position;
                    showPage(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            // Tapping a thumbnail moves the pager; onPageSelected then updates the selection,
            // counter and title.
            thumbnailAdapter.setOnItemClickListener((view, position) -> viewPager.setCurrentItem(position));
        }

    }

    private void setupClickListeners() {
        binding.imgCut.setOnClickListener(this::onCutClicked);
        binding.imgDrawerImage.setOnClickListener(this::onDrawClicked);
        binding.imgFilter.setOnClickListener(this::onFilterClicked);
        // Done saves pending changes, rebuilding the PDF when the record has a path, or just
        // finishes when nothing changed.
        binding.tvDone.setOnClickListener(this::onBackClicked);
    }

    /**
     * Updates the counter, the title and the one selected thumbnail, then scrolls the strip.
     * Example: position 2 with 5 images shows "3/5" and ticks only the third thumbnail. The scroll
     * target is currentPosition, so callers must set it first.
     */
    private void showPage(int position) {
        binding.tvPosition.setText((position + 1) + "/" + imageItems.size());
        binding.toolbar.setTitle(imageItems.get(position).getName());
        for (int i = 0; i < imageItems.size(); i++) {
            imageItems.get(i).setSelect(i == position);
        }
        thumbnailAdapter.notifyDataSetChanged();
        smoothScroller.setTargetPosition(currentPosition);
        thumbnailLayoutManager.startSmoothScroll(smoothScroller);
    }

    private void showMoreMenu() {
        BottomSheetDialog dialog = new BottomSheetDialog(PdfPreviewActivity.this, R.style.CustomBottomSheetDialogTheme);
        // Colour value 0 makes the dialog window background fully transparent.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View view = View.inflate(PdfPreviewActivity.this, R.layout.bottom_sheet_dialog_pdf_preview, null);
        // Expands the sheet fully as soon as it is shown, instead of leaving it at the default
        // collapsed height.
        dialog.setOnShowListener(d -> {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) d;
            FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        LinearLayout btnRename = view.findViewById(R.id.btnRename);
        LinearLayout btnRetake = view.findViewById(R.id.btnRetake);
        LinearLayout btnDelete = view.findViewById(R.id.btnDelete);
        // Each action starts its own dialog or picker and then dismisses the sheet.
        btnRename.setOnClickListener(v -> onRenameClicked(dialog, v));
        btnRetake.setOnClickListener(v -> onRetakeClicked(dialog, v));
        btnDelete.setOnClickListener(v -> onDeleteClicked(dialog, v));
        dialog.setContentView(view);
        dialog.show();
    }

    private void showDeleteConfirm() {
        DeletePdfDialog dialog = new DeletePdfDialog(this);
        dialog.setCancelable(true);
        // The current image is removed only after the user confirms in the delete dialog.
        dialog.setListener(this::removeCurrentImage);
        dialog.show();
    }

    private void showRenameDialog() {
        // Returns early on an empty list or an index past the end, since the menu item can be
        // chosen at any time.
        if (imageItems == null || imageItems.isEmpty() || currentPosition >= imageItems.size())
            return;
        RenameDialog dialog = new RenameDialog(PdfPreviewActivity.this, imageItems.get(currentPosition).getName());
        dialog.setOnRenameListener(this::renameCurrentImage);
        dialog.show();
    }

    private void showExitDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(PdfPreviewActivity.this);
        confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Confirming saves, and rebuilds when there is a path, before finishing.
                // Cancelling calls finish without saving and without setting a result.
                saveChangesInBackground();
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
        confirmDialog.show();
    }

    private void onCutClicked(View view) {
        openEditImage(EditImageMode.TYPE_CUT.getValue());
    }

    private void onDrawClicked(View view) {
        openEditImage(EditImageMode.TYPE_DRAW.getValue());
    }

    private void onFilterClicked(View view) {
        openEditImage(EditImageMode.TYPE_FILTER.getValue());
    }

    private void onRenameClicked(BottomSheetDialog dialog, View v) {
        showRenameDialog();
        dialog.dismiss();
    }

    private void onRetakeClicked(BottomSheetDialog dialog, View v) {
        pickImage();
        dialog.dismiss();
    }

    private void onDeleteClicked(BottomSheetDialog dialog, View v) {
        if (imageItems.isEmpty()) return;
        showDeleteConfirm();
        dialog.dismiss();
    }

    private void onBackClicked(View v) {
        if (hasChanges()) {
            saveChangesInBackground();
            return;
        }
        finishWithResult(false);
    }

    // --- EDIT IMAGE ---
    private void openEditImage(int type) {
        Intent i = new Intent(this, EditImageActivity.class);
        i.putExtra("type_edit_image_key", type);
        // The current ImageItem is sent whole to the editor; the returned path is read in
        // onActivityResult.
        i.putExtra("edit_image_key", imageItems.get(currentPosition));
        startActivityForResult(i, REQUEST_CODE_EDIT_IMAGE);
    }

    // --- RETAKE PHOTO ---
    private void pickImage() {
        pickImageLauncher.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                .build());
    }

    private void onImagePicked(Uri uri) {
        if (uri == null) return;
        // Grants this app's package read access to the picked URI before it is resolved to a file
        // path.
        grantUriPermission(getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        String path = UriPathResolver.getFilePath(this, uri);
        // When the resolved path is empty, the pick is ignored and the page stays as it was.
        if (path.isEmpty()) return;
        // The name is the text after the last slash, e.g. "/a/b/photo.jpg" gives "photo.jpg". A
        // path without a slash keeps the whole string, because lastIndexOf returns -1.
        String name = path.substring(path.lastIndexOf("/") + 1);
        ImageItem retakeItem = imageItems.get(currentPosition);
        // A retake sets both paths and the name, so hasChanges sees all three fields as changed.
        retakeItem.setEditPath(path);
        retakeItem.setOriginalPath(path);
        retakeItem.setName(name);
        thumbnailAdapter.notifyDataSetChanged();
        pagerAdapter.notifyDataSetChanged();
    }

    // --- SAVE CHANGES ---
    private void saveChangesInBackground() {
        // The progress bar stays visible until finishWithResult hides it.
        showLoading(true);
        new Thread(this::saveAllChanges).start();
    }

    /**
     * Runs on a worker thread. It deletes the removed images, then stores each remaining image's
     * list index as its position. Example: after removing the first of three images, the other two
     * are stored at positions 0 and 1. A record without a PDF path has nothing to rebuild and
     * finishes on the UI thread; otherwise conversion starts on another thread, and
     * PdfConvertCallback finishes the activity later.
     */
    private void saveAllChanges() {
        for (Long id : deletedIds) {
            convertDb.deleteById(id);
        }
        for (int i = 0; i < imageItems.size(); i++) {
            convertDb.updateItemPosition(imageItems.get(i), i);
        }
        if (convertFile.getPath() == null || convertFile.getPath().isEmpty()) {
            runOnUiThread(this::finishAfterSave);
        } else {
            startConvertInBackground();
        }
    }

    /**
     * Rewrites the PDF at the record's existing path with the record's quality, orientation and
     * margin settings; PdfConvertCallback then updates the record and finishes.
     */
    private void convertToPdf() {
        File file = new File(convertFile.getPath());
        PdfUtils.createPdfFromImages(file, imageItems, getApplicationContext(), convertFile.getImageQuality(), convertFile.getOrientation(), convertFile.isWhiteMargins(), new PdfConvertCallback(this));
    }

    private void finishAfterDelete() {
        finishWithResult(true);
    }

    private void showLoading(boolean isShow) {
        if (isShow) {
            binding.progressBar.setVisibility(View.VISIBLE);
        } else {
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Worker-thread cleanup after the last image is removed. It deletes the record's images, then
     * the record, then the PDF file if it exists, and finishes with the delete flag set.
     */
    private void deletePdfFile() {
        convertDb.deleteByConvertFileId(convertFile.getIdConvertFile());
        itemDb.deleteById(convertFile.getIdConvertFile());
        if (isPdfPathValid()) {
            FileUtils.deleteFileByPath(convertFile.getPath());
        }
        runOnUiThread(this::finishAfterDelete);
    }

    private boolean isPdfPathValid() {
        return convertFile.getPath() != null && !convertFile.getPath().isEmpty() && FileUtils.fileExists(convertFile.getPath());
    }

    /**
     * The Unit result is unused by the delete listener. Both lists lose the same index to stay aligned, and an
     * empty list deletes the whole PDF.
     */
    private Unit removeCurrentImage() {
        showToast(R.string.successfully_removed_photo);
        ImageItem item = imageItems.get(currentPosition);
        // The id is queued for saveAllChanges; unless the list becomes empty, nothing is deleted
        // from the database until changes are saved.
        deletedIds.add(item.getId());
        imageItems.remove(currentPosition);
        originalImages.remove(currentPosition);
        if (imageItems.isEmpty()) {
            startDeleteFileInBackground();
        } else {
            // Keeps the index valid after removal. Example: removing index 3 of 4 leaves a size of
            // 3, so the index becomes 2. Removing index 1 of 4 keeps index 1, which now holds the
            // next image.
            if (currentPosition >= imageItems.size() - 1) {
                currentPosition = imageItems.size() - 1;
            }
            // showPage refreshes the thumbnail strip; the pager is notified afterwards and
            // rebuilds its pages, since its getItemPosition returns POSITION_NONE.
            showPage(currentPosition);
            pagerAdapter.notifyDataSetChanged();
        }
        return null;
    }

    private void finishAfterSave() {
        finishWithResult(false);
    }

    private void renameCurrentImage(String name) {
        showToast(getString(R.string.rename_success));
        // Only the working item is renamed; the original keeps the old name, so hasChanges reports
        // the rename.
        imageItems.get(currentPosition).setName(name);
        binding.toolbar.setTitle(imageItems.get(currentPosition).getName());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // Home goes through the back dispatcher, so it gets the same unsaved-changes check as
            // the back button.
            case android.R.id.home:
                getOnBackPressedDispatcher().onBackPressed();
                return true;
            case R.id.itemCrop:
                return true;
            case R.id.itemRename:
                showRenameDialog();
                return true;
            case R.id.itemMore:
                showMoreMenu();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull @org.jetbrains.annotations.NotNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The casts hold because both lists are always created by getParcelableArrayList or new
        // ArrayList.
        outState.putParcelableArrayList(IMAGE_LIST_SAVE_KEY, (ArrayList) imageItems);
        outState.putParcelableArrayList(IMAGE_LIST_OLD_SAVE_KEY, (ArrayList) originalImages);
        // Removed ids are unboxed into a long[] for the Bundle and added back one by one in
        // initViews.
        long[] idDelete = new long[deletedIds.size()];
        for (int i = 0; i < deletedIds.size(); i++) {
            idDelete[i] = deletedIds.get(i);
        }
        outState.putLongArray(LIST_ID_DELETE_KEY, idDelete);
        outState.putInt(CURRENT_POSITION_KEY, currentPosition);
    }
}
