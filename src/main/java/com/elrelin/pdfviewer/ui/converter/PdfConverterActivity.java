/*
 * Lists the PDFs built from images, loaded through ConvertFileDao, and drives creating,
 * converting, sharing, renaming, deleting and password-protecting them. Database and file work
 * runs on plain threads or one-task executors, and results come back through runOnUiThread, which
 * changes items and notifies PdfConvertAdapter. The processing flag is set in onSave and cleared
 * by ConvertCallback. While it is set, clicks, menu actions, the image picker and leaving the
 * screen are blocked. Selection mode is a flag plus per-item select marks, and turning it off
 * clears every mark. Helper classes in the package read the package-private fields binding,
 * fileRepository, pendingPosition and setPasswordDialog.
 */
package com.elrelin.pdfviewer.ui.converter;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanbenix.tormezo.AdManager;
import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.base.BaseActivity;
import com.elrelin.pdfviewer.model.PDFConverterFile;
import com.elrelin.pdfviewer.ui.converter.edit.EditConverterActivity;
import com.elrelin.pdfviewer.ui.converter.model.EditConvertItem;
import com.elrelin.pdfviewer.ui.converter.model.ImageItem;
import com.elrelin.pdfviewer.ui.converter.model.PdfConvertItem;
import com.elrelin.pdfviewer.util.FileUtils;
import com.elrelin.pdfviewer.util.PdfUtils;
import com.elrelin.pdfviewer.util.SuccessListener;
import com.elrelin.pdfviewer.util.UriPathResolver;
import com.elrelin.pdfviewer.util.VibratorHelper;
import com.elrelin.pdfviewer.view.ConfirmDialog;
import com.elrelin.pdfviewer.view.MessageDialog;
import com.elrelin.pdfviewer.view.PasswordDialog;
import com.elrelin.pdfviewer.view.RenameDialog;
import com.darsh.multipleimageselect.models.Image;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import viewbinding.PdfConverterBinding;

import app.dialog.ConvertItemDialog;
import app.dialog.EditConvertDialog;
import app.dialog.SortDialog;

import w3.ConvertFileDao;
import w3.PathImageDao;

import com.amaze.filemanager.utils.Utils;

public class PdfConverterActivity extends BaseActivity implements PdfConvertAdapter.PdfConvertListener,
        SortDialog.SortListener, ConvertItemDialog.ConvertItemListener, EditConvertDialog.EditConvertListener {

    /**
     * View binding created in createContentView; ConvertCallback also reads its progress bar
     * through this field.
     */
    PdfConverterBinding binding;
    /**
     * Backing list handed to the adapter through setItems. loadFiles replaces it from a worker
     * thread; the other changes are made from UI-thread code.
     */
    private List<PdfConvertItem> items;
    private PdfConvertAdapter adapter;
    ConvertFileDao fileRepository;
    private PathImageDao imageRepository;
    private boolean selectionMode = false;
    boolean processing = false;
    /**
     * Row to refresh after a conversion. It is set by onShareClick and onMoveFile and read by
     * ConvertCallback.onComplete.
     */
    int pendingPosition = 0;
    private EditConvertDialog editDialog;
    /**
     * Request code shared by both editor launches. onActivityResult reloads the list only for this
     * code with RESULT_OK.
     */
    private static final int REQUEST_EDIT = 1002;
    private SortDialog sortDialog;
    ConvertItemDialog itemOptionsDialog;
    private RenameDialog renameDialog;
    PasswordDialog setPasswordDialog;
    private PasswordDialog passwordDialog;
    private MessageDialog detailsDialog;

    // Picks up to 100 images and opens them in the converter editor.
    private final ActivityResultLauncher<PickVisualMediaRequest> imagePickerLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.PickMultipleVisualMedia(100),
                    uris -> {
                        // An empty result, as when the picker is cancelled, does nothing.
                        if (uris.isEmpty()) return;
                        ArrayList<Image> images = new ArrayList<>();
                        for (Uri uri : uris) {
                            // Each picked uri gets read permission granted to this package before
                            // its path is resolved.
                            grantUriPermission(getPackageName(), uri,
                                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            String path = UriPathResolver.getFilePath(this, uri);
                            // Uris that resolve to an empty path are skipped, so the editor
                            // receives only images that have a file path.
                            if (!path.isEmpty()) {
                                // The name is the text after the last slash, so
                                // "/sdcard/DCIM/a.jpg" gives "a.jpg". A path with no slash is kept
                                // whole, because lastIndexOf gives -1 and the substring starts at
                                // 0.
                                String name = path.substring(path.lastIndexOf("/") + 1);
                                images.add(new Image(1000L, name, path, false));
                            }
                        }
                        // The editor starts only when at least one image resolved.
                        if (!images.isEmpty()) {
                            Intent intent = new Intent(this, EditConverterActivity.class);
                            intent.putExtra("image_list_key", images);
                            startActivityForResult(intent, REQUEST_EDIT);
                        }
                    }
            );

    @Override
    public View createContentView() {
        binding = PdfConverterBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setupToolbar();
        setupFabListener();

        fileRepository = new ConvertFileDao(getApplicationContext());
        imageRepository = new PathImageDao(getApplicationContext());

        adapter = new PdfConvertAdapter(this, this);
        binding.rcConverter.setLayoutManager(new LinearLayoutManager(this));
        binding.rcConverter.setAdapter(adapter);

        setupWindowInsets();

        // The button's height is known only after layout. It is therefore read in a global-layout
        // listener that removes itself on its first call, so the height reaches the adapter once.
        binding.btnPdfConverter.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        binding.btnPdfConverter.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                        int height = binding.btnPdfConverter.getMeasuredHeight();
                        adapter.setSpaceHeight(height);
                    }
                });

        startLoading();

        // Back first leaves selection mode. During a conversion it does nothing. Otherwise a
        // full-screen ad is shown through AdManager, and the activity finishes in its completion
        // callback.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (selectionMode) {
                    setSelectionModeUi(false);
                    return;
                }
                if (!processing) {
                    AdManager.getInstance().showFullScreenAd(PdfConverterActivity.this, this::exitActivity);
                }
            }

            private void exitActivity() {
                finish();
            }
        });
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_privious);
        }
        setupToolbarAndView(binding.toolbar, binding.rcConverter);
    }

    private void setupFabListener() {
        binding.btnPdfConverter.setOnClickListener(
                view -> launchImagePicker(view));
    }

    private void launchImagePicker(View view) {
        // Ignored while a conversion runs.
        if (processing) return;
        imagePickerLauncher.launch(
                new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                        .build()
        );
    }

    private void setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.btnPdfConverter, (v, insets) -> {
            Insets types = insets.getInsets(
                    WindowInsetsCompat.Type.systemBars() |
                            WindowInsetsCompat.Type.displayCutout());

            // The bottom margin is the system-bar and cutout bottom inset plus 64 dp in portrait
            // or 10 dp in landscape. For example, with a 48 px inset at a density where 64 dp is
            // 168 px, the margin is 216 px.
            int height = getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_PORTRAIT
                    ? Utils.dpToPx(this, 64)
                    : Utils.dpToPx(this, 10);
            int bottomMargin = types.bottom + height;

            ViewGroup.MarginLayoutParams lp =
                    (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            // Writing only when the margin differs avoids resetting the same layout params on
            // every insets dispatch.
            if (lp.bottomMargin != bottomMargin) {
                com.elrelin.pdfviewer.util.ViewExtensionsKt.setBottomMargin(
                        v, bottomMargin);
            }
            return insets;
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The insets listener is installed again and picks the offset for the current orientation
        // when insets are next applied. Each open dialog or sheet is then dismissed.
        setupWindowInsets();
        if (editDialog != null && editDialog.isAdded()) editDialog.dismiss();
        if (sortDialog != null && sortDialog.isAdded()) sortDialog.dismiss();
        if (itemOptionsDialog != null && itemOptionsDialog.isAdded()) itemOptionsDialog.dismiss();
        if (renameDialog != null && renameDialog.isShowing()) renameDialog.dismiss();
        if (setPasswordDialog != null && setPasswordDialog.isShowing()) setPasswordDialog.dismiss();
        if (passwordDialog != null && passwordDialog.isShowing()) passwordDialog.dismiss();
        if (detailsDialog != null && detailsDialog.isShowing()) detailsDialog.dismiss();
    }

    private void startLoading() {
        binding.pgbLoad.setVisibility(View.VISIBLE);
        // The database read runs on a new thread, and its result is applied back on the UI thread.
        new Thread(this::loadFiles).start();
    }

    private void loadFiles() {
        // items is replaced before any view is touched; onFilesLoaded then sorts it with the saved
        // sort settings.
        items = fileRepository.getAllConvertFiles();
        runOnUiThread(this::onFilesLoaded);
    }

    private void onFilesLoaded() {
        applySort(com.elrelin.pdfviewer.util.AppPrefs.getSortBy(),
                com.elrelin.pdfviewer.util.AppPrefs.getSortType());
        refreshUi();
    }

    private void refreshUi() {
        // runOnUiThread runs the action at once when already on the UI thread, which is the case
        // when called from onFilesLoaded.
        runOnUiThread(this::refreshListUi);
    }

    private void refreshListUi() {
        adapter.setItems(items);
        binding.pgbLoad.setVisibility(View.GONE);
        binding.tvEmptyConverter.setVisibility(
                (items == null || items.isEmpty()) ? View.VISIBLE : View.GONE);

        // Menu visibility depends on the list size and the selection, so the menu is rebuilt after
        // every refresh.
        supportInvalidateOptionsMenu();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // With an unloaded or empty list, select, sort and remove are hidden. Otherwise
        // updateMenuItems sets visibility by mode, and remove is hidden again while nothing is
        // selected.
        if (items == null || items.size() <= 0) {
            menu.findItem(R.id.itemSelect).setVisible(false);
            menu.findItem(R.id.itemSortBy).setVisible(false);
            menu.findItem(R.id.itemRemove).setVisible(false);
        } else {
            menu.findItem(R.id.itemSelect).setVisible(true);
            menu.findItem(R.id.itemSortBy).setVisible(true);
            updateMenuItems(menu);
            menu.findItem(R.id.itemRemove).setVisible(getSelectedCount() != 0);
        }
        return true;
    }

    private int getSelectedCount() {
        if (items == null) return 0;
        int count = 0;
        for (PdfConvertItem item : items) {
            if (item.isSelect()) count++;
        }
        return count;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        // During a conversion every action, Up included, falls through to the default handling.
        if (processing) return super.onOptionsItemSelected(item);
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        } else if (itemId == R.id.itemSelect) {
            setSelectionModeUi(true);
            return true;
        } else if (itemId == R.id.itemSelectAll) {
            toggleSelectAll();
            return true;
        } else if (itemId == R.id.itemSortBy) {
            // The sort dialog is created once and reused; on reuse, restoreSelection is called
            // before it is shown again.
            if (sortDialog == null) {
                sortDialog = SortDialog.newInstance(true);
            } else {
                sortDialog.restoreSelection();
            }
            sortDialog.show(getSupportFragmentManager(), SortDialog.class.getName());
            return true;
        } else if (itemId == R.id.itemRemove) {
            confirmRemoveSelected();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setSelectionModeUi(boolean mode) {
        selectionMode = mode;
        if (mode) {
            binding.toolbar.setTitle(
                    getSelectedCount() + " " + getString(R.string.selected));
            adapter.setSelectionMode(true);
        } else {
            binding.toolbar.setTitle(getString(R.string.pdf_converter));
            adapter.setSelectionMode(false);
            // Leaving selection mode clears every item's select flag.
            for (PdfConvertItem item : items) {
                item.setSelect(false);
            }
        }
        supportInvalidateOptionsMenu();
    }

    private void toggleSelectAll() {
        // When every item is already selected, all are cleared and the title is emptied. Otherwise
        // all are selected and the title shows the full count, for example "5 selected" for five
        // items.
        if (getSelectedCount() == items.size()) {
            for (PdfConvertItem item : items) {
                item.setSelect(false);
            }
            binding.toolbar.setTitle("");
        } else {
            for (PdfConvertItem item : items) {
                item.setSelect(true);
            }
            binding.toolbar.setTitle(
                    items.size() + " " + getString(R.string.selected));
        }
        supportInvalidateOptionsMenu();
        adapter.notifyDataSetChanged();
    }

    private void confirmRemoveSelected() {
        // The removal runs only after the user confirms in the delete dialog.
        runWithLoading(this::removeSelectedFilesAsync);
    }

    private interface LoadingTask {
        void run();
    }

    private void runWithLoading(LoadingTask task) {
        ConfirmDialog.Builder.with(this)
                .setDelete(true)
                .setOnConfirm(() -> { task.run(); return null; })
                .show();
    }

    private void removeSelectedFilesAsync() {
        // The selection is copied on the UI thread before the worker starts, so the worker never
        // reads items itself.
        List<PdfConvertItem> selected = new ArrayList<>();
        for (PdfConvertItem item : items) {
            if (item.isSelect()) selected.add(item);
        }
        new Thread(() -> removeSelectedFiles(selected)).start();
    }

    /**
     * Runs on a background thread: deletes each selected file and its rows. The adapter's list is
     * changed afterwards on the UI thread.
     */
    private void removeSelectedFiles(List<PdfConvertItem> selected) {
        for (PdfConvertItem item : selected) {
            deleteFile(item.getPath(), item.getIdConvertFile());
        }
        runOnUiThread(() -> onFilesRemoved(selected));
    }

    private void onFilesRemoved(List<PdfConvertItem> selected) {
        // Entries are removed by matching the snapshot, not by position.
        items.removeAll(selected);
        invalidateOptionsMenu();
        adapter.setItems(items);
        setSelectionModeUi(false);
        Toast.makeText(this,
                getString(R.string.successfully_removed_multiple_files),
                Toast.LENGTH_SHORT).show();
    }

    private void deleteFile(String path, long id) {
        // The disk file is deleted, and a broadcast sent, only when a path is recorded. The image
        // rows and then the record are removed by id in every case.
        if (path != null && !path.isEmpty()) {
            FileUtils.deleteFileByPath(path);
            sendFileUpdateBroadcast();
        }
        imageRepository.deleteByConvertFileId(id);
        fileRepository.deleteById(id);
    }

    private void confirmDelete(String path, long id, int position) {
        runWithLoading(() -> deleteFileAsync(path, id, position));
    }

    private void deleteFileAsync(String path, long id, int position) {
        new Thread(() -> deleteFileAndRemove(path, id, position)).start();
    }

    private void deleteFileAndRemove(String path, long id, int position) {
        deleteFile(path, id);
        runOnUiThread(() -> removeItemAt(position));
    }

    private void removeItemAt(int position) {
        // The entry is removed only while the position still lies inside the list. The range
        // change then rebinds the rows after it so their positions are current.
        if (position < items.size()) items.remove(position);
        adapter.notifyItemRemoved(position);
        adapter.notifyItemRangeChanged(position, items.size());
        invalidateOptionsMenu();
        Toast.makeText(this,
                getString(R.string.successfully_removed_file),
                Toast.LENGTH_SHORT).show();
    }

    private void toggleSelection(PdfConvertItem item) {
        item.setSelect(!item.isSelect());
        adapter.notifyDataSetChanged();
        int selected = getSelectedCount();
        binding.toolbar.setTitle(
                selected + " " + getString(R.string.selected));
        supportInvalidateOptionsMenu();
    }

    @Override
    public void onItemClick(View view, PdfConvertItem item) {
        if (processing) return;
        if (selectionMode) toggleSelection(item);
        else editItem(item);
    }

    @Override
    public void onItemLongClick(PdfConvertItem item) {
        if (processing) return;
        // A long press with nothing selected enters selection mode, with haptic feedback only if
        // the mode was off. The pressed item is then toggled, so a first long press on a row shows
        // "1 selected".
        if (getSelectedCount() == 0) {
            if (!selectionMode) showInterstitialAd();
            setSelectionModeUi(true);
        }
        toggleSelection(item);
    }

    private void showInterstitialAd() {
        // Gives haptic feedback on the list, and only when the device reports a vibrator.
        if (VibratorHelper.getInstance().hasVibrator()) {
            VibratorHelper.getInstance().performHaptic(binding.rcConverter);
        }
    }

    @Override
    public void onShareClick(View view, PdfConvertItem item, int position) {
        if (processing) return;
        // The position is kept for ConvertCallback, which refreshes this row if opening leads to a
        // conversion.
        pendingPosition = position;
        handleItemOpen(item);
    }

    @Override
    public void onMoreClick(View view, PdfConvertItem item, int position) {
        if (processing) return;
        itemOptionsDialog = ConvertItemDialog.newInstance(item, position);
        itemOptionsDialog.show(getSupportFragmentManager(),
                ConvertItemDialog.class.getName());
    }

    private void handleItemOpen(PdfConvertItem item) {
        // A stored non-empty password must be entered again before the file opens.
        if (item.getPassword() != null && !item.getPassword().isEmpty()) {
            verifyPasswordThen(item, () -> openUnlockedFile(item));
        } else {
            openFile(item);
        }
    }

    private void openFile(PdfConvertItem item) {
        // An existing file is shared at once. A missing one opens EditConvertDialog preloaded with
        // the record's settings, and its onSave starts a new conversion.
        if (isFileAvailable(item)) {
            FileUtils.shareFile(item.getPath(), this);
        } else {
            editDialog = EditConvertDialog.newInstance(new EditConvertItem(
                    item.getIdConvertFile(),
                    item.getName(),
                    item.getPassword(),
                    item.isWhiteMargins(),
                    item.getImageQuality(),
                    item.getOrientation()
            ));
            if (!editDialog.isAdded()) editDialog.show(
                    getSupportFragmentManager(), EditConvertDialog.class.getName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            startLoading();
        }
    }

    @Override
    public void onSave(EditConvertItem convertFile) {
        // processing is set before any work starts, so clicks and back stay blocked until
        // ConvertCallback clears it.
        processing = true;
        View progress = binding.pgbLoad;
        if (progress != null) progress.setVisibility(View.VISIBLE);
        runInBackground(() -> prepareConversion(convertFile));
    }

    /** Runs task on a single-thread executor of its own, shut down once the task has ended. */
    private static void runInBackground(Runnable task) {
        // The executor has one core and one maximum thread. shutdown still lets the
        // already-submitted task finish, after which the thread ends.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 1,
                TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        executor.execute(task);
        executor.shutdown();
    }

    private void prepareConversion(EditConvertItem convertFile) {
        // The destination is a unique file in the converter folder built from the record's name.
        // Its final name is copied back into convertFile, so the saved record matches the file
        // written.
        File destFile = FileUtils.getUniqueFile(
                FileUtils.getConverterDir(), convertFile.getName(), 0);
        List<ImageItem> sortedImages = imageRepository.getByConvertFileId(convertFile.getId());
        // Images are ordered by ascending position, so positions 2, 0, 1 reach the converter as 0,
        // 1, 2.
        Collections.sort(sortedImages, (o1, o2) ->
                Integer.compare(o1.getPosition(), o2.getPosition()));
        convertFile.setName(destFile.getName());
        convertImagesAsync(sortedImages, destFile, convertFile);
    }

    @Override
    public void onEditFile(String oldPath, long id, int position) {
        // Asks for confirmation, then deletes the file and its record and removes the row at
        // position.
        confirmDelete(oldPath, id, position);
    }

    @Override
    public void onShareFile(String path) {
        FileUtils.openPdf(path, this);
    }

    @Override
    public void onDeleteFile(String path) {
        showDetailsDialog(path);
    }

    private void showDetailsDialog(String path) {
        detailsDialog = new MessageDialog(this, path);
        detailsDialog.show();
    }

    @Override
    public void onRenameFile(String path, String name,
                             long id, int position) {
        showRenameDialog(path, name, id, position);
    }

    private void showRenameDialog(String path, String oldName,
                                  long id, int position) {
        renameDialog = new RenameDialog(this, oldName);
        renameDialog.setOnRenameListener(newName ->
                onRenameConfirmed(path, id, position, newName));
        renameDialog.show();
    }

    private void onRenameConfirmed(String path, long id,
                                   int position, String newName) {
        renameFile(path, newName, id, position);
    }

    @Override
    public void onFavoriteItem(PdfConvertItem item) {
        // Opens the record in the editor, asking for the password first when one is set.
        editItem(item);
    }

    @Override
    public void onSetPasswordItem(PdfConvertItem item, int position) {
        showPasswordDialog(item, position);
    }

    @Override
    public void onUnlockItem(PdfConvertItem item, int position) {
        showOpenPasswordDialog(item, position);
    }

    private void editItem(PdfConvertItem item) {
        if (item.getPassword() != null && !item.getPassword().isEmpty()) {
            verifyPasswordThen(item, () -> editUnlockedItem(item));
        } else {
            openEditor(item);
        }
    }

    private void editUnlockedItem(PdfConvertItem item) {
        openEditor(item);
    }

    private void openEditor(PDFConverterFile file) {
        // The record travels as an extra under id_convert_file_key, and a RESULT_OK return reloads
        // the list.
        Intent intent = new Intent(this, EditConverterActivity.class);
        intent.putExtra("id_convert_file_key", file);
        startActivityForResult(intent, REQUEST_EDIT);
    }

    @Override
    public void onMoveFile(PdfConvertItem item) {
        // The sheet hands over a copy, so the row to refresh is found by the record's id.
        for (int i = 0; i < items.size(); i++) {
            // With no match, pendingPosition keeps its previous value; with several matches, the
            // last one wins.
            if (items.get(i).getIdConvertFile() == item.getIdConvertFile()) pendingPosition = i;
        }
        handleItemOpen(item);
    }

    private void openUnlockedFile(PdfConvertItem item) {
        openFile(item);
    }

    @Override
    public void onSortChanged(int sortBy, int sortType) {
        // applySort also saves the choice, so the next load uses the same order.
        applySort(sortBy, sortType);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_pdf_converter, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        if (imageRepository != null) {
            imageRepository.close();
        }
        super.onDestroy();
    }

    private void updateMenuItems(Menu menu) {
        if (menu == null) return;
        MenuItem selectItem = menu.findItem(R.id.itemSelect);
        MenuItem sortItem = menu.findItem(R.id.itemSortBy);
        MenuItem removeItem = menu.findItem(R.id.itemRemove);
        MenuItem selectAll = menu.findItem(R.id.itemSelectAll);
        // Outside selection mode, select and sort show; inside it, remove and select-all show.
        selectItem.setVisible(!selectionMode);
        sortItem.setVisible(!selectionMode);
        removeItem.setVisible(selectionMode);
        selectAll.setVisible(selectionMode);
    }

    /**
     * sortBy: 0 size, 1 name, 2 date added, 3 date modified; any other value is saved but leaves
     * the order unchanged. sortType 0 is ascending (oldest first for both dates), 1 descending.
     */
    private void applySort(int sortBy, int sortType) {
        com.elrelin.pdfviewer.util.AppPrefs.setSortBy(sortBy);
        com.elrelin.pdfviewer.util.AppPrefs.setSortType(sortType);
        switch (sortBy) {
            case 0: sortBySize(sortType); break;
            case 1: sortByName(sortType); break;
            case 2: sortByDateAdded(sortType); break;
            case 3: sortByDateModified(sortType); break;
        }
    }

    private void sortByName(int sortType) {
        if (sortType == 0) {
            // compareTo on names is case-sensitive, so "Zeta" sorts before "alpha" in ascending
            // order.
            Collections.sort(items, (o1, o2) -> o1.getName().compareTo(o2.getName()));
        } else {
            Collections.sort(items, (o1, o2) -> o2.getName().compareTo(o1.getName()));
        }
    }

    private void sortBySize(int sortType) {
        if (sortType == 0) {
            Collections.sort(items, (o1, o2) -> Long.compare(o1.getSize(), o2.getSize()));
        } else {
            Collections.sort(items, (o1, o2) -> Long.compare(o2.getSize(), o1.getSize()));
        }
    }

    private void sortByDateModified(int sortType) {
        Collections.sort(items, (o1, o2) -> {
            try {
                Date d1 = FileUtils.parseDate(o1.getDateModified());
                Date d2 = FileUtils.parseDate(o2.getDateModified());
                // If either date parses to null, or parsing throws, the pair compares as equal.
                // Collections.sort is stable, so such items keep their relative order.
                if (d1 != null && d2 != null) {
                    return sortType == 0 ? d1.compareTo(d2) : d2.compareTo(d1);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return 0;
        });
    }

    private void sortByDateAdded(int sortType) {
        Collections.sort(items, (o1, o2) -> {
            try {
                Date d1 = FileUtils.parseDate(o1.getDateAdd());
                Date d2 = FileUtils.parseDate(o2.getDateAdd());
                if (d1 != null && d2 != null) {
                    return sortType == 0 ? d1.compareTo(d2) : d2.compareTo(d1);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return 0;
        });
    }

    private void convertImagesAsync(List<ImageItem> images,
                                    File outputFile,
                                    EditConvertItem item) {
        // A second one-task executor runs the conversion; it is started from the prepareConversion
        // worker.
        runInBackground(() -> convertToPdf(outputFile, images, item));
    }

    private void convertToPdf(File destFile,
                              List<ImageItem> images,
                              EditConvertItem convertFile) {
        // ConvertCallback receives the outcome and finishes the job, including clearing
        // processing.
        PdfUtils.createPdfFromImages(
                destFile, images, getApplicationContext(),
                convertFile.getImageQuality(),
                convertFile.getOrientation(),
                convertFile.isWhiteMargins(),
                new ConvertCallback(this, convertFile, images));
    }

    void sendFileUpdateBroadcast() {
        Intent intent = new Intent();
        // Announces a file change to receivers registered for the ACTION_UPDATE_FILE action.
        intent.setAction("ACTION_UPDATE_FILE");
        sendBroadcast(intent);
    }

    private void notifyItemChangedAt(int position) {
        adapter.notifyItemChanged(position);
    }

    /**
     * Called from worker threads. It reads a fresh database row, then on the UI thread replaces
     * the entry with the same id and notifies the adapter.
     */
    void updateItemInList(long convertFileId, int position) {
        PdfConvertItem updated = fileRepository.getById(convertFileId);
        runOnUiThread(() -> replaceItemById(convertFileId, updated));
    }

    private void replaceItemById(long convertFileId, PdfConvertItem updated) {
        // Only the first entry with the id is replaced; if none has it, the list stays unchanged.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getIdConvertFile() == convertFileId) {
                items.set(i, updated);
                notifyItemChangedAt(i);
                return;
            }
        }
    }

    private boolean isFileAvailable(PdfConvertItem item) {
        // A file counts as available only when it has a non-empty recorded path that exists on
        // disk.
        return item.getPath() != null
                && !item.getPath().isEmpty()
                && FileUtils.fileExists(item.getPath());
    }

    private void showPasswordDialog(PdfConvertItem item, int position) {
        // Kept in a field so that SetPasswordListener can hide the keyboard and dismiss this
        // dialog.
        setPasswordDialog = new PasswordDialog(this, false);
        setPasswordDialog.setPasswordListener(
                new SetPasswordListener(this, item, position));
        setPasswordDialog.show();
    }

    void setPasswordAsync(PdfConvertItem item,
                          String password,
                          int position) {
        runInBackground(() -> applyPasswordInBackground(password, item, position));
    }

    private void applyPasswordInBackground(String password,
                                           PdfConvertItem item,
                                           int position) {
        // The password is stored encrypted with AesCrypto.encryptStored. The database write comes
        // before updateItemInList, so the re-read row already holds it.
        String encryptedPassword =
                com.elrelin.pdfviewer.util.AesCrypto.encryptStored(password);
        fileRepository.updatePassword(encryptedPassword, item.getIdConvertFile());
        updateItemInList(item.getIdConvertFile(), position);
        runOnUiThread(() -> onSetPasswordSuccess(item));
    }

    private void onSetPasswordSuccess(PdfConvertItem item) {
        showToast(R.string.set_password_success);
        // The broadcast is sent only when the record has a file path.
        if (item.getPath() != null && !item.getPath().isEmpty()) {
            sendFileUpdateBroadcast();
        }
    }

    private void showOpenPasswordDialog(PdfConvertItem item, int position) {
        PasswordDialog dialog = new PasswordDialog(this, true);
        dialog.setPasswordListener(new PasswordDialog.PasswordListener() {
            @Override
            public void onPasswordEntered(String password) {
                String stored = com.elrelin.pdfviewer.util.AesCrypto
                        .decryptStored(item.getPassword());
                // The stored value is decrypted and compared with the input. On a mismatch a toast
                // is shown, and the dialog stays open for another try.
                if (stored.equals(password)) {
                    unlockFile(item, password, position);
                    com.elrelin.pdfviewer.util.KeyboardUtils
                            .toggleSoftInputImplicit(dialog.getContext());
                    dialog.dismiss();
                } else {
                    showToast(R.string.wrong_password);
                }
            }

            @Override
            public void onCancel() { }
        });
        dialog.show();
    }

    /**
     * Passes the entered password to PdfUtils.unlock for the file on disk. The stored
     * password is cleared only after that reports success. With no path, only the stored password
     * is cleared.
     */
    private void unlockFile(PdfConvertItem item,
                            String password, int position) {
        if (item.getPath() != null) {
            PdfUtils.unlock(this, item.getPath(), password,
                    new SuccessListener() {
                        @Override
                        public void onFailure() {
                            showToast(R.string.unlock_faled);
                        }

                        @Override
                        public void onSuccess() {
                            removePasswordAsync(item, position);
                        }
                    });
        } else {
            removePasswordAsync(item, position);
        }
    }

    private void removePasswordAsync(PdfConvertItem item, int position) {
        runInBackground(() -> removePasswordInBackground(item, position));
    }

    private void removePasswordInBackground(PdfConvertItem item,
                                            int position) {
        // Writing an empty password makes handleItemOpen and editItem skip the prompt, since both
        // require a non-empty value.
        fileRepository.updatePassword("", item.getIdConvertFile());
        updateItemInList(item.getIdConvertFile(), position);
        runOnUiThread(() -> onUnlockSuccess(item));
    }

    private void onUnlockSuccess(PdfConvertItem item) {
        showToast(R.string.unlocked);
        if (item.getPath() != null && !item.getPath().isEmpty()) {
            sendFileUpdateBroadcast();
        }
    }

    private void renameFile(String oldPath, String newName,
                            long id, int position) {
        // With a path, the file is renamed on disk first and the shortcut for the old path is
        // removed. The record then takes the name and path the rename reports, which may differ
        // from newName. Without a path, only the name is stored.
        if (oldPath != null && !oldPath.isEmpty()) {
            FileUtils.renameFileInConverterFolder(
                    this, oldPath, newName,
                    new FileUtils.FileRenameCallback() {
                        @Override
                        public void onRenameFail() {
                            Toast.makeText(
                                    PdfConverterActivity.this,
                                    getString(R.string.rename_fail),
                                    Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onRenameSuccess(
                                String newPath, String updatedName) {
                            com.elrelin.pdfviewer.util.ShortcutUtils
                                    .removeShortcutByPath(
                                            PdfConverterActivity.this,
                                            oldPath);
                            renameAsync(true, updatedName,
                                    newPath, id, position);
                        }
                    });
        } else {
            renameAsync(false, newName, null, id, position);
        }
    }

    private void renameAsync(boolean hasPath, String name, String path,
                             long id, int position) {
        runInBackground(() -> renameInBackground(
                        hasPath, name, path, id, position));
    }

    private void renameInBackground(boolean hasPath, String name,
                                    String path, long id, int position) {
        if (hasPath) {
            fileRepository.updateNameAndPath(name, path, id);
        } else {
            fileRepository.updateName(name, id);
        }
        updateItemInList(id, position);
        runOnUiThread(() -> onRenameSuccess(hasPath));
    }

    private void onRenameSuccess(boolean hasPath) {
        Toast.makeText(this,
                getString(R.string.rename_success),
                Toast.LENGTH_SHORT).show();
        // The broadcast is sent only when a file on disk was renamed.
        if (hasPath) sendFileUpdateBroadcast();
    }

    private void verifyPasswordThen(PdfConvertItem item,
                                    OnUnlockListener listener) {
        passwordDialog = new PasswordDialog(this, true);
        passwordDialog.setPasswordListener(
                new PasswordDialog.PasswordListener() {
                    @Override
                    public void onPasswordEntered(String entered) {
                        String stored =
                                com.elrelin.pdfviewer.util.AesCrypto
                                        .decryptStored(item.getPassword());
                        // The listener runs before the keyboard is toggled and the dialog
                        // dismissed. A wrong entry leaves the dialog open.
                        if (stored.equals(entered)) {
                            listener.onSuccess();
                            com.elrelin.pdfviewer.util.KeyboardUtils
                                    .toggleSoftInputImplicit(
                                            passwordDialog.getContext());
                            passwordDialog.dismiss();
                        } else {
                            showToast(R.string.wrong_password);
                        }
                    }

                    @Override
                    public void onCancel() { }
                });
        passwordDialog.show();
    }

    /**
     * Action run once verifyPasswordThen accepts the entered password.
     */
    private interface OnUnlockListener {
        void onSuccess();
    }
}
