/*
 * Shows the images of one image-to-PDF record in a grid and lets the user reorder, add, remove,
 * rename and password-protect them, then rebuild the PDF. It loads an existing record passed in
 * the intent. When the intent instead carries a picked image list, it inserts a new record and its
 * image rows on a worker thread and then reads them back. Image rows are kept through PathImageDao
 * and the file record through ConvertFileDao. originalItems holds a snapshot of the list as
 * loaded, so that leaving the screen can choose between rebuilding the PDF, renaming it on disk or
 * just saving the record. Conversion and rename run on worker threads and report back through
 * PdfConvertCallback and ExportCallback, which use the package-private getters and
 * finishWithResult.
 */
package com.elrelin.pdfviewer.ui.converter.edit;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.GridLayoutManager;

import app.dialog.EditConvertDialog;
import app.dialog.SortDialog;

import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.base.BaseActivity;
import com.elrelin.pdfviewer.model.PDFConverterFile;
import com.elrelin.pdfviewer.model.PathImage;
import com.elrelin.pdfviewer.ui.converter.manualsorting.ManualSortActivity;
import com.elrelin.pdfviewer.ui.converter.model.EditConvertItem;
import com.elrelin.pdfviewer.ui.converter.model.ImageItem;
import com.elrelin.pdfviewer.ui.pdfPreview.PdfPreviewActivity;
import com.elrelin.pdfviewer.ui.pdfviewer.PdfViewerActivity;
import com.elrelin.pdfviewer.util.AesCrypto;
import com.elrelin.pdfviewer.util.FileUtils;
import com.elrelin.pdfviewer.util.KeyboardUtils;
import com.elrelin.pdfviewer.util.PdfUtils;
import com.elrelin.pdfviewer.util.SuccessListener;
import com.elrelin.pdfviewer.util.UriPathResolver;
import com.elrelin.pdfviewer.util.VibratorHelper;
import com.elrelin.pdfviewer.util.ViewExtensionsKt;
import com.elrelin.pdfviewer.view.ConfirmDialog;
import com.elrelin.pdfviewer.view.PasswordDialog;
import com.elrelin.pdfviewer.view.RenameDialog;
import com.darsh.multipleimageselect.models.Image;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

import permissions.dispatcher.NeedsPermission;

import com.amaze.filemanager.utils.Utils;
import viewbinding.EditConverterActivityBinding;
import w3.ConvertFileDao;
import w3.PathImageDao;

public class EditConverterActivity extends BaseActivity implements
        ImageEditAdapter.ImageEditListener, EditConvertDialog.EditConvertListener, SortDialog.SortListener {

    /**
     * Request codes tell the returning screens apart in onActivityResult. Each code leads to
     * different follow-up handling there.
     */
    private static final int REQUEST_MANUAL_SORT = 1002;

    private static final int REQUEST_PREVIEW = 1003;
    private static final int REQUEST_READ_PDF = 1004;
    private static final int REQUEST_OPEN_PDF = 1005;

    private EditConverterActivityBinding binding;
    /**
     * The record being edited, shared with the callbacks. It stays null until the intent extra is
     * read or the new record has been inserted on the worker thread.
     */
    private PDFConverterFile convertFile;
    /**
     * The list currently shown, in display order. It is null until the first load finishes, and it
     * is replaced as a whole by a load or by a manual-sort result.
     */
    private ArrayList<ImageItem> imageItems;
    /**
     * A shallow copy of imageItems taken at each load and compared with it by List.equals. Adding
     * or removing an item always makes the two lists differ, and reordering does so when the moved
     * items are not equal.
     */
    private final ArrayList<ImageItem> originalItems = new ArrayList<>();
    /**
     * The name to use for the next PDF. After a rename it can differ from convertFile.getName(),
     * and hasNameChanged relies on that difference.
     */
    private String fileName;

    private boolean selectionMode = false;
    /**
     * Set once a save, conversion or exit has started. Clicks, long clicks, menu actions, the edit
     * dialog and adding images all check it and do nothing while it is set.
     */
    private boolean busy = false;

    private BottomSheetDialog bottomSheet;
    private RenameDialog renameDialog;
    private EditConvertDialog editDialog;

    private PathImageDao imageRepository;
    private ConvertFileDao fileRepository;
    private ImageEditAdapter imageAdapter;

    private SortDialog sortDialog;

    private PasswordDialog setPasswordDialog;
    private PasswordDialog unlockDialog;

    // Photo picker for adding up to 100 images
    private final ActivityResultLauncher<PickVisualMediaRequest> pickImagesLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.PickMultipleVisualMedia(100),
                    this::onImagesPicked
            );

    /**
     * Runs the database inserts on a new thread so they stay off the UI thread.
     */
    private void createFileInBackground(List<Image> images) {
        new Thread(() -> createFileFromImages(images)).start();
    }

    private void createFileFromImages(List<Image> images) {
        Date now = new Date();
        String fileName = FileUtils.buildConvertFileName(now);
        String modified = FileUtils.formatDate(now);
        // A new record has no PDF path yet and uses the first image as its avatar. The list must
        // hold at least one image, because get(0) on an empty list throws.
        PDFConverterFile parent = new PDFConverterFile(
                fileName, null, modified, modified, 0,
                images.size(), images.get(0).path, null, false, 100, 0);
        // The id returned by insert becomes the foreign key for every image row, so it must be set
        // before the loop below.
        long fileId = fileRepository.insert(parent);
        parent.setIdConvertFile(fileId);
        // Positions start at 0 in pick order, so the position sort in onImagesLoaded reproduces
        // the order the images were picked in. For three picked images the positions are 0, 1 and
        // 2.
        for (int i = 0; i < images.size(); i++) {
            Image img = images.get(i);
            imageRepository.insert(new PathImage(
                    img.name, img.path, i, fileId,
                    img.path, modified, modified
            ));
        }
        // convertFile is assigned before reloadName is posted, so the UI-thread runnable reads the
        // new record. loadImages then starts a second thread that reads the rows back.
        convertFile = parent;
        runOnUiThread(this::reloadName);
        loadImages(fileId);
    }


    @Override
    public View createContentView() {
        binding = EditConverterActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews(Bundle instance) {
        setupToolbar();
        setupViews();
        setupListeners();
        // Back handling works as follows. In selection mode it only leaves that mode. Otherwise it
        // runs once, guarded by busy. If a PDF exists and the list changed, the PDF is regenerated
        // in place with the stored settings. If only the name changed, the file is renamed on
        // disk. If nothing changed, the activity finishes. If there is no PDF, the record is saved
        // and the activity finishes.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override public void handleOnBackPressed() {
                if (selectionMode) {
                    setSelectionModeEnabled(false);
                } else if (!busy) {
                    // busy is set before any asynchronous work starts, so repeated back presses
                    // cannot start a second save or conversion.
                    busy = true;
                    if (hasPdfFile()) {
                        if (hasUnsavedChanges()) {
                            // The stored password is applied again to the regenerated file.
                            runConversionAsync(getConvertFile().getImageQuality(), getConvertFile().getOrientation(), getConvertFile().isWhiteMargins(), AesCrypto.decryptStored(getConvertFile().getPassword()), false);
                        } else if (hasNameChanged()) {
                            exportFileInBackground(getConvertFile().getPath(), getFileName(), getConvertFile().getIdConvertFile());
                        } else {
                            finishWithResult();
                        }
                    } else {
                        saveAndFinish();
                    }
                }
            }
        });
    }

    /**
     * These package-private accessors are used by PdfConvertCallback and ExportCallback, which
     * live in the same package and read or mutate the activity's state.
     */
    PDFConverterFile getConvertFile() {
        return convertFile;
    }

    String getFileName() {
        return fileName;
    }

    ArrayList<ImageItem> getImageItems() {
        return imageItems;
    }

    ConvertFileDao getFileRepository() {
        return fileRepository;
    }

    private void setupViews() {
        setupSpanCount();
        imageRepository = new PathImageDao(getApplicationContext());
        fileRepository = new ConvertFileDao(getApplicationContext());
        imageAdapter = new ImageEditAdapter(this, this);
        // The grid has 2 columns in portrait and 4 in landscape. onConfigurationChanged rebuilds
        // the layout manager with the new count.
        binding.imagesRecycler.setLayoutManager(new GridLayoutManager(this, getSpanCountItem()));
        binding.imagesRecycler.setAdapter(imageAdapter);

        Intent intent = getIntent();
        // When no record is passed, the intent must carry the image list instead.
        // createFileFromImages reads that list without a null check.
        convertFile = intent.getParcelableExtra("id_convert_file_key");

        // The progress indicator stays visible until onImagesLoaded hides it after the rows
        // arrive.
        binding.loadProgress.setVisibility(View.VISIBLE);
        if (convertFile != null) {
            loadImages(convertFile.getIdConvertFile());
            fileName = convertFile.getName();
            updateTitle();
        } else {
            ArrayList<Image> images = intent.getParcelableArrayListExtra("image_list_key");
            createFileInBackground(images);
        }
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_privious);
        }
        setupToolbarAndView(binding.toolbar, binding.toolLayout);
    }

    private void setupListeners() {
        binding.convertToPdfText.setOnClickListener(this::onEditClicked);
        binding.addImageView.setOnClickListener(this::onAddImagesClicked);
    }

    private void updateTitle() {
        if (convertFile != null) {
            binding.toolbar.setTitle(convertFile.getName());
        }
        supportInvalidateOptionsMenu();
    }

    /**
     * This method sets no columns. It sets the convert button's vertical margins to 32 in portrait
     * and 8 in landscape, with the value passed through Utils.dpToPx.
     */
    private void setupSpanCount() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setGridPadding(32);
        } else {
            setGridPadding(8);
        }
    }

    /**
     * The converted value is applied as both the top and the bottom margin of the convert button.
     */
    private void setGridPadding(int pxValue) {
        int spacing = Utils.dpToPx(this, pxValue);
        ViewExtensionsKt.setBottomMargin(binding.convertToPdfText, spacing);
        ViewExtensionsKt.setTopMargin(binding.convertToPdfText, spacing);
    }

    @Override
    public void onItemClick(final View view, final ImageItem item, final int position) {
        if (busy) {
            // Ignore clicks while a conversion is running
            return;
        }

        // In selection mode a tap toggles the item. Otherwise the tap opens the preview at that
        // grid position.
        if (selectionMode) {
            toggleSelection(item);
        } else {
            openPreview(position);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Manual sort returns the reordered list under the same key it was sent with. Each item's
        // new position is written to the database by id. originalItems is not updated, so leaving
        // the screen sees the new order as a change.
        if (requestCode == REQUEST_MANUAL_SORT && resultCode == RESULT_OK && data != null) {
            ArrayList<ImageItem> resultImage = data.getParcelableArrayListExtra("manual_sorting_key");
            if (resultImage != null && !resultImage.isEmpty()) {
                imageItems = resultImage;
                // Save position edit image item
                for (int i = 0; i < imageItems.size(); i++) {
                    imageRepository.updatePosition(
                            imageItems.get(i).getId(),
                            imageItems.get(i).getPosition()
                    );
                }

                imageAdapter.setImages(imageItems);
            }
        }

        // The preview can report that the whole record was deleted, and then the editor closes. In
        // every other OK case the rows are reloaded from the database so the grid matches the
        // stored state.
        if (requestCode == REQUEST_PREVIEW && resultCode == RESULT_OK) {
            if (data != null) {
                boolean isDeleted = data.getBooleanExtra("is_pdf_converter_delete_key", false);
                if (isDeleted) {
                    finishWithResult();
                } else {
                    if (convertFile != null)
                        loadImages(convertFile.getIdConvertFile());
                }
            } else {
                if (convertFile != null)
                    loadImages(convertFile.getIdConvertFile());
            }

        }

        // Returning from the read-mode viewer closes the editor whatever the result code is.
        if (requestCode == REQUEST_READ_PDF) {
            finishWithResult();
        }

        // If the viewer reports a path different from the record's, the record is read again from
        // the database to pick up its current name and path.
        if (requestCode == REQUEST_OPEN_PDF && resultCode == RESULT_OK && data != null) {
            String newPath = data.getStringExtra("file_path_key");
            if(!Objects.equals(convertFile.getPath(), newPath)){
                convertFile = fileRepository.getById(convertFile.getIdConvertFile());
                fileName = convertFile.getName();
                if(convertFile != null)
                    binding.toolbar.setTitle(convertFile.getName());
            }
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The grid is rebuilt for the new orientation, and any open dialog or sheet is dismissed.
        super.onConfigurationChanged(newConfig);
        setupSpanCount();
        binding.imagesRecycler.setLayoutManager(new GridLayoutManager(this, getSpanCountItem()));

        if (editDialog != null && editDialog.isAdded()) {
            editDialog.dismiss();
        }
        if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.dismiss();
        }
        if (renameDialog != null && renameDialog.isShowing()) {
            renameDialog.dismiss();
        }

        if (setPasswordDialog != null && setPasswordDialog.isShowing()) {
            setPasswordDialog.dismiss();
        }

        if (unlockDialog != null && unlockDialog.isShowing()) {
            unlockDialog.dismiss();
        }

    }

    private int getSpanCountItem() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 2 : 4;
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // supportInvalidateOptionsMenu calls across the class re-run this method. The read item
        // needs an existing PDF, and the remove item needs at least one selected image.
        menu.findItem(R.id.itemReadPdf).setVisible(hasPdfFile());
        menu.findItem(R.id.itemRemove).setVisible(countSelectedItems() > 0);
        updateMenuVisibility(menu);

        return true;
    }

    private void updateMenuVisibility(@Nullable Menu menu) {
        if (menu != null) {
            MenuItem item1 = menu.findItem(R.id.itemRename);
            MenuItem item2 = menu.findItem(R.id.itemManualSort);

            MenuItem item3 = menu.findItem(R.id.itemMore);
            MenuItem item4 = menu.findItem(R.id.itemSelectAll);

            // The More item and the Select all item swap visibility with selection mode.
            item3.setVisible(!selectionMode);
            item4.setVisible(selectionMode);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_pdf_converter, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        if (imageRepository != null) {
            imageRepository.close();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // While busy, every item, including home, falls through to the default handling.
        if (busy) {
            return super.onOptionsItemSelected(item);
        }

        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // Home goes through the back dispatcher, so it follows the same save logic as the back
            // callback.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        } else if (itemId == R.id.itemManualSort) {
            openManualSort();
            return true;
        } else if (itemId == R.id.itemReadPdf) {
            openConvertedFile(convertFile, false);
            return true;
        } else if (itemId == R.id.itemRemove) {
            showRemoveConfirm();
            return true;
        } else if (itemId == R.id.itemSelectAll) {
            // Select all acts as a toggle. If all items are already selected it clears them,
            // otherwise it selects every item. For example, with 3 of 5 selected, all 5 become
            // selected.
            if (countSelectedItems() == imageItems.size()) {
                for (ImageItem selectItem : imageItems) {
                    selectItem.setSelect(false);
                }
            } else {
                for (ImageItem selectItem : imageItems) {
                    selectItem.setSelect(true);
                }
            }

            // update title toolbar
            binding.toolbar.setTitle(countSelectedItems() + " " + getString(R.string.selected));
            supportInvalidateOptionsMenu();
            imageAdapter.notifyDataSetChanged();
            return true;
        } else if (itemId == R.id.itemMore) {
            showBottomSheet();
            return true;
        } else if (itemId == R.id.itemRename) {
            showRenameDialog(fileName);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Passing true opens the viewer in read mode with REQUEST_READ_PDF, which closes the editor
     * when it returns. Passing false opens it with REQUEST_OPEN_PDF. The menu passes false, and
     * PdfConvertCallback passes true after a conversion.
     */
    void openConvertedFile(PDFConverterFile convertFile, boolean isEdit) {
        if (isEdit) {
            openPdfForRead(new File(convertFile.getPath()));
        } else {
            openPdfForEdit(new File(convertFile.getPath()));
        }
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE})
    void openPdfForEdit(File pdfFile) {
        PdfViewerActivity.startForResult(this, pdfFile.getAbsolutePath(), true, REQUEST_OPEN_PDF);
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE})
    void openPdfForRead(File pdfFile) {
        PdfViewerActivity.startForResult(this, pdfFile.getAbsolutePath(), false, REQUEST_READ_PDF);
    }

    private void removeSelectedItems() {
        // The iterator's remove is used so the list can shrink while it is being walked without a
        // ConcurrentModificationException. Each removed item's row is deleted on the calling
        // thread.
        Iterator<ImageItem> iterator = imageItems.iterator();
        while (iterator.hasNext()) {
            ImageItem item = iterator.next();
            if (item.isSelect()) {
                iterator.remove();
                imageRepository.deleteById(item.getId());
            }
        }
    }

    private void showRemoveConfirm() {
        ConfirmDialog.Builder.with(this)
                .setCancelable(true)
                .setOnConfirm(this::onRemoveConfirmed)
                .show();
    }

    /**
     * The method returns the Kotlin Unit type so it fits the function type that ConfirmDialog
     * expects.
     */
    private Unit onRemoveConfirmed() {
        deleteSelected();
        showToast(R.string.successfully_removed_photo);
        return null;
    }

    /**
     * Renumbers the positions 0..n-1 in memory only. For example, removing the middle item of
     * positions 0, 1 and 2 leaves 0 and 1. Nothing is written to the database here.
     */
    private void updatePositions() {
        for (int i = 0; i < imageItems.size(); i++) {
            ImageItem img = imageItems.get(i);
            img.setPosition(i);
        }
    }

    /**
     * Enabling keeps any current selections and shows their count in the title. Disabling clears
     * every selection and restores the file name as the title.
     */
    private void setSelectionModeEnabled(final boolean enabled) {
        if (enabled) {
            selectionMode = true;
            imageAdapter.setSelectionMode(true);

            int countSelect = countSelectedItems();
            String mTitle = countSelect + " " + getString(R.string.selected);
            binding.toolbar.setTitle(mTitle);
            binding.toolLayout.setVisibility(View.GONE);
        } else {
            selectionMode = false;
            for (ImageItem item : imageItems) {
                item.setSelect(false);
            }
            imageAdapter.setSelectionMode(false);
            binding.toolbar.setTitle(fileName);
            binding.toolLayout.setVisibility(View.VISIBLE);
        }
        supportInvalidateOptionsMenu();
    }

    private void toggleSelection(ImageItem item) {
        item.setSelect(!item.isSelect());
        imageAdapter.notifyDataSetChanged();
        int countSelect = countSelectedItems();
        binding.toolbar.setTitle(countSelect + " " + getString(R.string.selected));
        supportInvalidateOptionsMenu();
    }

    @Override
    public void onItemLongClick(View view, ImageItem item) {
        if (busy) {
            return;
        }

        // The first long press with nothing selected enters selection mode, with haptic feedback
        // when the mode was off. The toggle that follows then selects the pressed item.
        if (countSelectedItems() == 0) {
            if (!selectionMode)
                requestStoragePermission();
            setSelectionModeEnabled(true);
        }
        toggleSelection(item);
    }

    /**
     * Sends the ACTION_UPDATE_FILE broadcast after a conversion or a successful rename.
     */
    void broadcastFileUpdate() {
        Intent intent = new Intent();
        intent.setAction("ACTION_UPDATE_FILE");
        sendBroadcast(intent);
    }

    /**
     * Despite its name, this method only plays haptic feedback on the grid, and only when the
     * device reports a vibrator.
     */
    private void requestStoragePermission() {
        if (VibratorHelper.getInstance().hasVibrator()) {
            VibratorHelper.getInstance().performHaptic(binding.imagesRecycler);
        }
    }

    /**
     * The record, the whole list and the tapped position travel together inside one bundle stored
     * under a single extra.
     */
    private void openPreview(int position) {
        Intent intent = new Intent(this, PdfPreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("pdf_convert_key", convertFile);
        bundle.putParcelableArrayList("image_list_key", imageItems);
        bundle.putInt("position_image_list_key", position);
        intent.putExtra("bundle_edit_image_key", bundle);
        startActivityForResult(intent, REQUEST_PREVIEW);
    }

    private void openManualSort() {
        Intent intent = new Intent(this, ManualSortActivity.class);
        intent.putExtra("manual_sorting_key", imageItems);
        startActivityForResult(intent, REQUEST_MANUAL_SORT);
    }

    private int countSelectedItems() {
        // imageItems is null until the first load finishes, and the menu or selection handling may
        // call this method before then.
        if (imageItems == null) {
            return 0;
        }

        int count = 0;
        for (final ImageItem item : imageItems) {
            if (item.isSelect()) {
                count++;
            }
        }
        return count;
    }

    private void showUnlockDialog() {
        unlockDialog = new PasswordDialog(this, true);
        unlockDialog.setPasswordListener(new PasswordDialog.PasswordListener() {
            @Override
            public void onPasswordEntered(String password) {
                // The stored password is kept encrypted, so it is decrypted before being compared
                // with the entry. On a match, the in-memory password is cleared before unlockFile
                // updates the file and the database. A wrong entry leaves the dialog open.
                String decrypt = AesCrypto.decryptStored(getConvertFile().getPassword());
                if (decrypt.equals(password)) {
                    getConvertFile().setPassword("");
                    unlockFile(password);
                    showToast(R.string.unlocked);

                    KeyboardUtils.toggleSoftInputImplicit(unlockDialog.getContext());
                    unlockDialog.dismiss();
                } else {
                    showToast(R.string.wrong_password);
                }
            }

            @Override
            public void onCancel() {

            }
        });
        unlockDialog.show();
    }

    private void showSetPasswordDialog() {
        setPasswordDialog = new PasswordDialog(this, false);
        setPasswordDialog.setPasswordListener(new PasswordDialog.PasswordListener() {
            @Override
            public void onPasswordEntered(String password) {
                // The in-memory record receives the encrypted password only when setPassword
                // reports success. The dialog closes in either case.
                boolean isSetSuccess = setPassword(password);
                if (isSetSuccess) {
                    showToast(R.string.set_password_success);
                    getConvertFile().setPassword(AesCrypto.encryptStored(password));
                } else {
                    showToast(R.string.set_password_fail);
                }

                KeyboardUtils.toggleSoftInputImplicit(setPasswordDialog.getContext());
                setPasswordDialog.dismiss();
            }

            @Override
            public void onCancel() {

            }
        });
        setPasswordDialog.show();
    }

    private void showBottomSheet() {
        if (convertFile == null) {
            return;
        }

        // The sheet is rebuilt on every open, so its title and its password buttons reflect the
        // current record.
        bottomSheet = new BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme);
        bottomSheet.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = View.inflate(this, R.layout.bottom_sheet_dialog_edit_pdf_converter, null);

        bottomSheet.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
                FrameLayout bottomSheet1 = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet1 != null) {
                    // The sheet is forced to the expanded state when shown, so the whole menu is
                    // visible at once.
                    BottomSheetBehavior.from(bottomSheet1).setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        });

        TextView itemTitle = view.findViewById(R.id.tvTitle);

        LinearLayout itemRename = view.findViewById(R.id.btnRename);
        LinearLayout itemSelect = view.findViewById(R.id.btnSelect);
        LinearLayout itemSetPassword = view.findViewById(R.id.btnSetPassword);
        LinearLayout itemManualSort = view.findViewById(R.id.btnManualSort);
        LinearLayout itemSortedBy = view.findViewById(R.id.btnSortBy);
        LinearLayout itemUnlockPassword = view.findViewById(R.id.btnUnlockPassword);

        // A non-empty stored password shows the unlock action, and a null or empty one shows the
        // set-password action.
        if(convertFile.getPassword() != null && !convertFile.getPassword().isEmpty()){
            itemSetPassword.setVisibility(View.GONE);
            itemUnlockPassword.setVisibility(View.VISIBLE);
        }
        else{
            itemSetPassword.setVisibility(View.VISIBLE);
            itemUnlockPassword.setVisibility(View.GONE);
        }

        itemTitle.setText(convertFile.getName());

        itemRename.setOnClickListener(this::onRenameClicked);
        itemSelect.setOnClickListener(this::onSelectClicked);
        itemSetPassword.setOnClickListener(this::onSetPasswordClicked);
        itemUnlockPassword.setOnClickListener(this::onUnlockClicked);
        itemSortedBy.setOnClickListener(this::onSortByClicked);
        itemManualSort.setOnClickListener(this::onManualSortClicked);

        bottomSheet.setContentView(view);
        bottomSheet.show();
    }

    /**
     * Each sheet action starts its follow-up and then dismisses the sheet.
     */
    private void onRenameClicked(View v) {
        showRenameDialog(fileName);
        bottomSheet.dismiss();
    }

    private void onSelectClicked(View v) {
        setSelectionModeEnabled(true);
        supportInvalidateOptionsMenu();
        bottomSheet.dismiss();
    }

    private void onSetPasswordClicked(View v) {
        showSetPasswordDialog();
        bottomSheet.dismiss();
    }

    private void onUnlockClicked(View v) {
        showUnlockDialog();
        bottomSheet.dismiss();
    }

    private void onSortByClicked(View v) {
        // The sort dialog is created once and reused. Later opens call restoreSelection before
        // showing it.
        if (sortDialog == null) {
            sortDialog = SortDialog.newInstance(false);
        } else {
            sortDialog.restoreSelection();
        }
        sortDialog.show(getSupportFragmentManager(), SortDialog.class.getName());
        bottomSheet.dismiss();
    }

    private void onManualSortClicked(View v) {
        openManualSort();
        bottomSheet.dismiss();
    }

    private void showRenameDialog(String currentName) {
        renameDialog = new RenameDialog(this, currentName);
        renameDialog.setOnRenameListener(this::onRenamed);
        renameDialog.show();
    }

    /**
     * Updates the title and the stored name. The in-memory record keeps the old name, so leaving
     * the screen sees the change and renames the PDF on disk.
     */
    private void onRenamed(String newName) {
        fileName = newName;
        binding.toolbar.setTitle(fileName);

        showToast(getString(R.string.rename_success));
        fileRepository.updateName(fileName, convertFile.getIdConvertFile());
    }

    /**
     * Sorts the list in place without renumbering positions or touching the database. The new
     * order differs from originalItems, so leaving with a PDF present regenerates it.
     */
    @Override
    public void onSortChanged(int sortField, int sortDirection) {
        sortItems(sortField, sortDirection);
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * The database read runs on a worker thread. The list is assigned and the UI updated on the
     * UI thread.
     */
    private void loadImages(long idConvertFile) {

        new Thread(() -> loadImagesFromDb(idConvertFile)).start();
    }

    private void loadImagesFromDb(long idConvertFile) {
        // The cast requires the DAO to return an ArrayList. Any other List type would throw
        // ClassCastException.
        ArrayList<ImageItem> loaded = (ArrayList<ImageItem>) imageRepository.getByConvertFileId(idConvertFile);
        runOnUiThread(() -> {
            imageItems = loaded;
            onImagesLoaded();
        });
    }

    private void onImagesLoaded() {
        // Rows are ordered by their stored position, ascending, before the snapshot is taken. The
        // snapshot copies the references, so originalItems and imageItems share the same item
        // objects.
        Collections.sort(imageItems, (item1, item2) ->
                Integer.compare(item1.getPosition(), item2.getPosition())
        );
        originalItems.clear();
        originalItems.addAll(imageItems);
        imageAdapter.setImages(imageItems);
        binding.loadProgress.setVisibility(View.GONE);
    }

    // Field 1 sorts by name, 2 by the original file's date, 3 by the edited file's date
    private void sortItems(int sortField, int sortDirection) {
        // Any field value other than 1, 2 or 3 leaves the order unchanged. A direction of 0 sorts
        // ascending, and any other value sorts descending.
        switch (sortField) {
            case 1:
                sortByName(sortDirection);
                break;
            case 2:
                sortByModified(true, sortDirection);
                break;
            case 3:
                sortByModified(false, sortDirection);
                break;
            default:
                break;
        }
    }

    private void sortByName(int sortDirection) {
        if (sortDirection == 0) {
            // String.compareTo is case-sensitive, so "B" sorts before "a".
            Collections.sort(imageItems, (image1, image2) -> image1.getName().compareTo(image2.getName()));
        } else {
            Collections.sort(imageItems, (image1, image2) -> image2.getName().compareTo(image1.getName()));
        }
    }

    private void sortByModified(boolean original, int sortDirection) {
        Collections.sort(imageItems, (image1, image2) ->
                compareByModified(original, sortDirection, image1, image2)
        );
    }

    /**
     * Each path is parsed as a Uri and resolved to a file through FileUtils.getDataPath before the
     * modification times are compared. File.lastModified returns 0 for a missing file, so in
     * ascending order such items come first. The resolution repeats on every comparison the sort
     * makes.
     */
    private int compareByModified(boolean original, int sortDirection, ImageItem image1, ImageItem image2) {
        String path1, path2;
        if (original) {
            path1 = image1.getOriginalPath();
            path2 = image2.getOriginalPath();
            File file1 = new File(FileUtils.getDataPath(Uri.parse(path1), this));
            File file2 = new File(FileUtils.getDataPath(Uri.parse(path2), this));
            if (sortDirection == 0) {
                return Long.compare(file1.lastModified(), file2.lastModified());
            } else {
                return Long.compare(file2.lastModified(), file1.lastModified());
            }
        } else {
            path1 = image1.getEditPath();
            path2 = image2.getEditPath();
            File file1 = new File(FileUtils.getDataPath(Uri.parse(path1), this));
            File file2 = new File(FileUtils.getDataPath(Uri.parse(path2), this));
            if (sortDirection == 0) {
                return Long.compare(file1.lastModified(), file2.lastModified());
            } else {
                return Long.compare(file2.lastModified(), file1.lastModified());
            }
        }

    }

    @Override
    public void onAddClick() {
        pickImages();
    }

    /**
     * The dialog's values, including its name, drive a full conversion with openAfter true. That
     * writes a new uniquely named file and opens it afterwards.
     */
    @Override
    public void onSave(EditConvertItem item) {
        if (busy) {
            return;
        }
        busy = true;
        binding.loadProgress.setVisibility(View.VISIBLE);
        fileName = item.getName();
        runConversionAsync(item.getImageQuality(), item.getOrientation(), item.isWhiteMargins(), item.getPassword(), true);
    }

    private void deleteSelected() {
        // When every item is selected, the whole record and its PDF are deleted and the editor
        // closes. Otherwise only the selected rows go, the rest are renumbered and selection mode
        // ends.
        if (countSelectedItems() == imageItems.size()) {
            deleteAllInBackground();
        } else {
            removeSelectedItems();
            updatePositions();
            setSelectionModeEnabled(false);
            imageAdapter.setImages(imageItems);
        }
    }

    private void deleteAllInBackground() {
        new Thread(this::deleteConvertFile).start();
    }

    private void deleteConvertFile() {
        // Image rows are removed before the record itself. The PDF file is deleted only if it
        // still exists, and finishing is posted back to the UI thread.
        imageRepository.deleteByConvertFileId(convertFile.getIdConvertFile());
        fileRepository.deleteById(convertFile.getIdConvertFile());

        if (hasPdfFile()) {
            FileUtils.deleteFileByPath(convertFile.getPath());
        }

        runOnUiThread(this::finishWithResult);
    }

    void finishWithResult() {
        binding.loadProgress.setVisibility(View.GONE);
        Intent resultIntent = new Intent();
        // The result is RESULT_OK with an empty intent.
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    private void pickImages() {
        pickImagesLauncher.launch(
                new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                        .build()
        );
    }

    // Adds the picked images to the current file
    private void onImagesPicked(List<Uri> uris) {
        // Each picked URI gets read permission for the app and is resolved to a file path. URIs
        // that resolve to an empty path are skipped.
        if (uris.isEmpty()) return;
        List<ImageItem> newItems = new ArrayList<>();
        String currentTime = FileUtils.formatDate(new Date());

        for (int i = 0; i < uris.size(); i++) {
            Uri uri = uris.get(i);
            grantUriPermission(getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String filePath = UriPathResolver.getFilePath(this, uri);

            if(!filePath.isEmpty()){
                // The file name is the text after the last slash. A path with no slash gives
                // lastIndexOf -1, so the whole path is used.
                String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);

                // The position is the current list size plus the pick index. For example, with 3
                // existing images and 2 picked, they get 3 and 4. A skipped URI still counts
                // toward i and leaves a gap in the numbering.
                ImageItem item = new ImageItem(
                        new PathImage(
                                fileName,
                                filePath,
                                imageItems.size() + i,
                                convertFile.getIdConvertFile(),
                                filePath,
                                currentTime,
                                currentTime
                        )
                );
                // Each row is inserted at once on the UI thread, and the returned id is stored on
                // the item so later updates and deletes can find it.
                long idImage = imageRepository.insert(item);
                item.setId(idImage);
                newItems.add(item);
            }
        }

        imageItems.addAll(newItems);
        imageAdapter.setImages(imageItems);
    }

    private void onEditClicked(View view) {
        // The dialog is built anew from the file record and the current name each time it is
        // shown, so it stays null until the record exists. isAdded prevents showing it twice.
        if (editDialog == null || !editDialog.isAdded()) {
            initEditDialog();
        }
        if (editDialog != null && !busy && !editDialog.isAdded()) {
            editDialog.show(getSupportFragmentManager(), EditConvertDialog.class.getName());
        }
    }

    private void initEditDialog() {
        if (convertFile != null) {
            // The dialog is filled from the current fileName and the record's stored password and
            // settings.
            EditConvertItem pdfConverterItem = new EditConvertItem(
                    fileName,
                    convertFile.getPassword(),
                    convertFile.isWhiteMargins(),
                    convertFile.getImageQuality(),
                    convertFile.getOrientation()
            );

            editDialog = EditConvertDialog.newInstance(pdfConverterItem);
        }
    }

    private void onAddImagesClicked(View view) {
        if (!busy) {
            pickImages();
        }
    }

    private void unlockFile(String password) {
        // With a PDF, the database password is cleared only in the success callback. Without a
        // PDF, it is cleared directly.
        if(hasPdfFile()) {
            PdfUtils.unlock(this, convertFile.getPath(), password, new SuccessListener() {
                @Override
                public void onSuccess() {
                    fileRepository.updatePassword("", convertFile.getIdConvertFile());
                    showToast(R.string.unlocked);
                }

                @Override
                public void onFailure() {
                    showToast(R.string.unlock_faled);
                }
            });
        }
        else{
            fileRepository.updatePassword("", convertFile.getIdConvertFile());
        }

    }

    /**
     * Returns the flag as it stands when PdfUtils.setPassword returns, so it is true only if onSuccess
     * ran before that. Without a PDF, only the database is updated, and the result is always true.
     */
    private boolean setPassword(String password) {
        if(hasPdfFile()) {
            // A one-element array lets the anonymous listener write a result that the enclosing
            // method can read, since a captured local has to be effectively final.
            final boolean[] isSuccess = {false};
            PdfUtils.setPassword(this, convertFile.getPath(), password, new SuccessListener() {
                @Override
                public void onSuccess() {
                    fileRepository.updatePassword(AesCrypto.encryptStored(password), convertFile.getIdConvertFile());
                    isSuccess[0] = true;
                }

                @Override
                public void onFailure() {
                    isSuccess[0] = false;
                }
            });
            return isSuccess[0];
        } else{
            fileRepository.updatePassword(AesCrypto.encryptStored(password), convertFile.getIdConvertFile());
            return true;
        }
    }

    private void runConversionAsync(int imageQuality, int orientation, boolean whiteMargins, String password, boolean openAfter) {
        // The progress indicator is shown on the UI thread before the conversion thread starts.
        binding.loadProgress.setVisibility(View.VISIBLE);
        new Thread(() -> runConversion(openAfter, imageQuality, orientation, whiteMargins, password)).start();
    }

    /**
     * openAfter true writes a new unique file and removes the old PDF. false replaces the existing
     * PDF.
     */
    private void runConversion(boolean openAfter, int imageQuality, int orientation, boolean whiteMargins, String password) {
        File pdfFile;
        File pdfDir = FileUtils.getConverterDir();

        if (openAfter) {
            if (hasPdfFile()) {
                FileUtils.deleteFileByPath(convertFile.getPath());
            }
            pdfFile = FileUtils.getUniqueFile(pdfDir, fileName, 0);
        } else {
            // Replace the existing PDF; pick a new file only when the name changed
            pdfFile = new File(convertFile.getPath());
            // An existing file is deleted first. Its path is reused unless the name changed, in
            // which case a unique file is picked for the new name. A missing file always gets a
            // unique new one.
            if (pdfFile.exists()) {
                pdfFile.delete();
                if (!convertFile.getName().equals(fileName)) {
                    pdfFile = FileUtils.getUniqueFile(pdfDir, fileName, 0);
                }
            } else {
                pdfFile = FileUtils.getUniqueFile(pdfDir, fileName, 0);
            }
        }

        // fileName takes the name the file actually received from getUniqueFile, and
        // PdfConvertCallback later stores that name on the record.
        fileName = pdfFile.getName();

        // The callback carries the settings and the password so it can write them to the record
        // once the PDF exists.
        PdfUtils.createPdfFromImages(pdfFile, imageItems, getApplicationContext(), imageQuality, orientation, whiteMargins, new PdfConvertCallback(this, whiteMargins, imageQuality, orientation, password, openAfter));
    }

    private boolean hasPdfFile() {
        // This is true only when there is a record with a non-empty path whose file exists on
        // disk.
        return convertFile != null && convertFile.getPath() != null &&  !convertFile.getPath().isEmpty() && FileUtils.fileExists(convertFile.getPath());
    }

    private void saveAndFinish() {
        binding.loadProgress.setVisibility(View.VISIBLE);
        new Thread(this::saveChanges).start();
    }

    // True when the PDF is missing or the image list differs from the loaded one
    private boolean hasUnsavedChanges() {
        return convertFile.getPath() == null || (convertFile.getPath() != null && !FileUtils.fileExists(convertFile.getPath())) || !originalItems.equals(imageItems);
    }

    private boolean hasConfigChanged(int orientation, int imageQuality, boolean whiteMargins) {
        return convertFile.getPath() == null || (convertFile.getPath() != null && !FileUtils.fileExists(convertFile.getPath())) || !originalItems.equals(imageItems) ||
                convertFile.getOrientation() != orientation || convertFile.getImageQuality() != imageQuality || convertFile.isWhiteMargins() != whiteMargins;
    }

    /**
     * onRenamed leaves the record's name untouched, so this check detects a rename that has not
     * been saved yet.
     */
    private boolean hasNameChanged() {
        return !convertFile.getName().equals(fileName);
    }

    private void reloadName() {
        fileName = convertFile.getName();
        updateTitle();
    }

    private void saveChanges() {
        // Runs on a worker thread. When the list changed, the count, name, first image's avatar
        // and date are written as a full record update, which needs a non-empty list. Because
        // setName runs first, the separate name update below applies only when the list is
        // unchanged.
        if (!originalItems.equals(imageItems)) {
            convertFile.setCountImage(imageItems.size());
            convertFile.setName(fileName);
            convertFile.setAvatar(imageItems.get(0).getEditPath());
            convertFile.setDateModified(FileUtils.formatDate(new Date()));
            fileRepository.updateAll(convertFile, convertFile.getIdConvertFile());
        }
        if (hasNameChanged()) {
            fileRepository.updateName(fileName, convertFile.getIdConvertFile());
        }
        runOnUiThread(this::finishWithResult);
    }

    private void exportFileInBackground(String oldPath, String newName, long idConvertFile) {
        new Thread(() -> exportFileSync(oldPath, newName, idConvertFile)).start();
    }

    private void exportFileSync(String filePath, String fileName, long idConvertFile) {
        // Asks FileUtils to rename the PDF to fileName. The ExportCallback saves the new name and
        // path, and finishing is posted as soon as this call returns.
        FileUtils.renameFileInConverterFolder(this, filePath, fileName, new ExportCallback(this, filePath, idConvertFile));

        runOnUiThread(this::finishWithResult);
    }

}
