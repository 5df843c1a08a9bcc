/*
 * Lets the user search the PDF files found on shared storage by name and act on the results. On
 * start the activity gets storage access: all-files access on Android R and later, otherwise
 * runtime permissions through StoragePermissions. A worker thread then reads PDF rows from
 * MediaStore into allFiles. Submitting a search copies the matching entries into filteredFiles,
 * which is the list the adapter shows. Tapping a row or choosing from the popup menu opens,
 * bookmarks, deletes, shares or pins a file, and recent-file and bookmark records are written on
 * worker threads. The openingFile flag, set by open, bookmark and delete, makes back navigation
 * return to MainActivity instead of just closing.
 */
package com.elrelin.pdfviewer.ui.search;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.base.BaseActivity;
import com.elrelin.pdfviewer.model.Bookmark;
import com.elrelin.pdfviewer.model.OfficeFile;
import com.elrelin.pdfviewer.model.RecentFile;
import com.elrelin.pdfviewer.ui.fileAdapter.LinearFileAdapter;
import com.elrelin.pdfviewer.ui.fileAdapter.OnFileMoreClickListener;
import com.elrelin.pdfviewer.ui.main.MainActivity;
import com.elrelin.pdfviewer.ui.pdfviewer.PdfViewerActivity;
import com.elrelin.pdfviewer.util.FileUtils;
import com.elrelin.pdfviewer.util.ImageUtils;
import com.elrelin.pdfviewer.util.ShortcutUtils;
import com.elrelin.pdfviewer.view.ConfirmCallback;
import com.elrelin.pdfviewer.view.DialogUtils;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import viewbinding.SearchBinding;
import w3.BookmarkDao;
import w3.RecentDao;

@RuntimePermissions
public class SearchActivity extends BaseActivity implements OnFileMoreClickListener {

    private SearchBinding binding;

    /**
     * Results of the last submitted search. This same list object is handed to the adapter, so it
     * is cleared and refilled but never reassigned.
     */
    private List<OfficeFile> filteredFiles;
    /**
     * Every PDF entry loaded from MediaStore. loadPdfFiles appends to it on the UI thread, and
     * deleteFile removes from it.
     */
    private List<OfficeFile> allFiles;
    private LinearFileAdapter adapter;

    /**
     * Set to true when the user opens, bookmarks or deletes a file, and never reset to false.
     * While it is true, back navigation restarts MainActivity rather than simply finishing.
     */
    private boolean openingFile = false;
    /**
     * Every call on these two stores in this class is made from a worker thread.
     */
    private RecentDao recentFiles;
    private BookmarkDao bookmarks;

    @Override
    public View createContentView() {
        binding = SearchBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setupToolbar();
        // Khởi tạo
        allFiles = new ArrayList<>();
        // Both lists must exist before loading starts, because the worker's result is appended to
        // allFiles and the adapter below is built on filteredFiles.
        filteredFiles = new ArrayList<>();
        recentFiles = new RecentDao(this);
        bookmarks = new BookmarkDao(this);

        // Tải file PDF
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
            // All-files access is already granted on Android R or later, so no runtime request is
            // needed.
            loadFilesWithPermission();
        } else {
            // Below R, or without that access, StoragePermissions loads at once if both storage
            // permissions are held; otherwise it requests them and loading begins from
            // onRequestPermissionsResult.
            StoragePermissions.requestListFiles(this);
        }


        // Gắn adapter
        adapter = new LinearFileAdapter(this, filteredFiles, this);
        binding.recyclerViewSearch.setAdapter(adapter);
        binding.recyclerViewSearch.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Lọc file khi nhập từ khóa
        binding.edtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action filters, but the listener returns true for every action, so
            // other IME actions are consumed as well.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A search submitted before the worker's result is posted runs against an empty
                // allFiles and shows nothing.
                filterFiles(binding.edtSearch.getText().toString());
                hideKeyboard(binding.edtSearch);
            }
            return true;
        });

        // Xử lý click file để mở PDF
        adapter.setOnItemClickListener((view, position) -> {
            // The position indexes filteredFiles, the same list the adapter is showing.
            OfficeFile file = filteredFiles.get(position);
            if (file != null) {
                openingFile = true;
                openFile(file);
                // Deleting by path before inserting keeps a single recent entry per path, the same
                // steps recordOpenedFile takes.
                new Thread(() -> {
                    recentFiles.deleteByPath(file.getPath());
                    recentFiles.insert(new RecentFile(file));
                }).start();
            }
        });
        // Adds the keyboard-hiding touch listener to every view in contentLayout that exists at
        // this point.
        setupUI(binding.contentLayout);

        // The callback is always enabled, so it handles every back press, including the toolbar up
        // button routed from onOptionsItemSelected.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (openingFile){
                    Intent intent = new Intent(SearchActivity.this, MainActivity.class);
                    // CLEAR_TOP brings an existing MainActivity forward and finishes the
                    // activities above it; this activity is then finished explicitly as well.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Sends the toolbar up button through the back dispatcher so it follows the same
            // openingFile rule as the system back action.
            getOnBackPressedDispatcher().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // StoragePermissions matches the request code and, when the permissions were granted,
        // either loads the file list or opens the pending PDF.
        StoragePermissions.onPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void loadFilesWithPermission() {
        // Loading leaves the UI thread because it walks a MediaStore cursor and checks each file
        // on disk.
        new Thread(this::loadPdfFiles).start();
    }

    /**
     * Runs on a worker thread; the rows are appended to allFiles on the UI thread, and nothing is
     * shown until a search is submitted.
     */
    private void loadPdfFiles() {
            List<OfficeFile> loaded = new ArrayList<>();
            // Asks MediaStore for every external file whose path ends in .pdf, most recently
            // modified first; the null projection returns all columns.
            try (Cursor cursor = getContentResolver().query(
                    MediaStore.Files.getContentUri("external"),
                    null,
                    MediaStore.Files.FileColumns.DATA + " LIKE '%.pdf'",
                    null,
                    MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC")) {
                // A null or empty cursor adds nothing, and an empty list is then appended to
                // allFiles.
                if (cursor != null && cursor.getCount() > 0  && cursor.moveToFirst()) {
                    do {
                        // The size comes from MediaStore's SIZE column, while the date is read
                        // from the file itself through lastModified.
                        long sizeIndex = cursor.getLong(
                                cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE));
                        String path = cursor.getString(
                                cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                        File file = new File(path);
                        // Rows whose file no longer exists on disk are skipped, so stale
                        // MediaStore entries do not appear.
                        if (file.exists()) {
                            OfficeFile item = new OfficeFile();
                            item.setName(ImageUtils.getFileName(path));
                            item.setDate(ImageUtils.formatDate(new Date(file.lastModified())));
                            item.setSize(ImageUtils.formatFileSize(sizeIndex));
                            item.setPath(path);
                            loaded.add(item);
                        }
                    } while (cursor.moveToNext());
                }
            }
            runOnUiThread(() -> allFiles.addAll(loaded));
    }

    private void filterFiles(String query) {
        // Both sides are lower-cased with the default locale for a case-insensitive substring
        // match; for example, "Rep" matches "Annual_Report.pdf". An empty query matches every
        // loaded file.
        String lowerQuery = query.toLowerCase();
        List<OfficeFile> filtered = new ArrayList<>();
        for (OfficeFile file : allFiles) {
            if (file.getName().toLowerCase().contains(lowerQuery)) {
                filtered.add(file);
            }
        }
        // The list is refilled in place so the adapter keeps its reference, and
        // notifyDataSetChanged redraws all rows.
        filteredFiles.clear();
        filteredFiles.addAll(filtered);
        adapter.notifyDataSetChanged();
    }


    private void openFile(OfficeFile file) {
        String filePath = file.getPath();

        // Paths not ending in ".pdf" (any case) are ignored without any message.
        if (FileUtils.isPdf(filePath)) {
            // On Android R and later the viewer starts with no runtime check. Earlier versions go
            // through StoragePermissions, which opens the file at once if the permissions are
            // held, or after they are granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                openPdfViewer(new File(filePath));
            } else {
                StoragePermissions.requestOpenPdf(this, new File(filePath));
            }
        }
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void openPdfViewer(File file) {
        // Also reached from StoragePermissions once a pending open request is granted.
        PdfViewerActivity.start(this, file.getAbsolutePath());
    }


    /**
     * Walks the view tree recursively and gives every view except EditText fields a touch listener
     * that hides the search keyboard. The listener returns false, so the touch still reaches the
     * view's own handling, but it replaces any touch listener set earlier on that view. Only the
     * children present at call time are visited, so rows the list creates later are not covered.
     */
    public void setupUI(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideKeyboard(binding.edtSearch);
                    return false;
                }
            });
        }

        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbarSearch);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(com.elrelin.pdfviewer.R.drawable.ic_privious);
        }
        setupToolbarAndView(binding.toolbarSearch, binding.recyclerViewSearch);
    }

    @Override
    public void onLinearMoreClick(ImageView imageView, OfficeFile file, int position) {
        showFileMenu(imageView, file);
    }

    @Override
    public void onGridMoreClick(ImageView imageView, OfficeFile file, int position) {

    }

    /**
     * The popup is anchored to the row's more button, and the selection goes to
     * onFileMenuItemSelected with this file captured.
     */
    private void showFileMenu(View anchor, OfficeFile file) {
        final PopupMenu popupMenu = new PopupMenu(this, anchor);
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu_item_file, popupMenu.getMenu());

        popupMenu.setOnMenuItemClickListener(item -> onFileMenuItemSelected(file, item));
        popupMenu.show();
    }

    /**
     * Returns true for each of the five handled menu ids and false for any other. Share and
     * shortcut leave openingFile unchanged, and delete sets it only after confirmation.
     */
    private boolean onFileMenuItemSelected(OfficeFile file, MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        switch (itemId) {
            case R.id.itemAddBookmarkFile:
                openingFile = true;
                // Runs on a worker thread because addBookmark reads and writes the bookmark store.
                new Thread(() -> addBookmark(file)).start();
                return true;
            case R.id.itemDeleteFile:
                // Deletion waits for the confirm dialog, and only its positive button reaches
                // deleteFile.
                DialogUtils.showTitledConfirmDialog(this,
                        file.getName(),
                        getString(R.string.delete_file_message),
                        getString(R.string.delete),
                        getString(R.string.cancel),
                        new DeleteFileListener(this, file));
                return true;
            case R.id.itemOpenFile:
                openingFile = true;
                openFile(file);
                // Does the same as tapping the row: opens the file, then records it as recent in
                // the background.
                new Thread(() -> recordOpenedFile(file)).start();
                return true;
            case R.id.itemShareFile:
                FileUtils.shareFile(file.getPath(), this);
                return true;
            case R.id.itemShortcutFile:
                ShortcutUtils.addShortcut(file, this);
                return true;
        }
        return false;
    }

    /**
     * Runs on a worker thread. A file counts as already bookmarked when any stored bookmark has
     * exactly the same name; the path is not compared. In that case only the toast is shown,
     * posted to the UI thread. Otherwise a new Bookmark is inserted and no message is shown.
     */
    private void addBookmark(OfficeFile file) {
        List<OfficeFile> bm = bookmarks.getAllBookmarks(false);
        boolean isRepeat = false;
        for (int i = 0; i < bm.size(); i++) {
            if (bm.get(i).getName().equals(file.getName())) {
                isRepeat = true;
            }
        }
        if (isRepeat) {
            runOnUiThread(this::showFileAddedToast);
        } else {
            bookmarks.insert(new Bookmark(file));
        }
    }

    /**
     * Runs on a worker thread. Any recent entry with this path is removed before inserting, so the
     * path appears once.
     */
    private void recordOpenedFile(OfficeFile file) {
        recentFiles.deleteByPath(file.getPath());
        recentFiles.insert(new RecentFile(file));
    }

    /**
     * On a successful delete the entry leaves both lists and the screen, a toast confirms it, the
     * recent and bookmark records are removed in the background, and FileUtils.scanMediaFile
     * receives the path. A file already gone from disk is dropped from the lists with no toast. A
     * failed delete leaves everything in place and shows a failure toast.
     */
    private void deleteFile(OfficeFile file) {
        File f = new File(file.getPath());
        if (f.exists()) {
            if (f.delete()) {
                filteredFiles.remove(file);
                allFiles.remove(file);
                adapter.notifyDataSetChanged();
                showToast(R.string.delete_file_success);

                new Thread(() -> removeFileRecords(file)).start();
                FileUtils.scanMediaFile(this, f);
            } else {
                showToast(R.string.delete_file_fail);
            }
        } else {
            allFiles.remove(file);
            filteredFiles.remove(file);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Carries the activity and the chosen file into the confirm dialog. Being static, it reaches
     * the activity only through this explicit field.
     */
    private static class DeleteFileListener implements ConfirmCallback {
        final SearchActivity activity;
        final OfficeFile file;

        DeleteFileListener(SearchActivity activity, OfficeFile file) {
            this.activity = activity;
            this.file = file;
        }

        @Override
        public void onPositive() {
            // The flag is set even if the delete then fails or the file is already missing.
            activity.openingFile = true;
            activity.deleteFile(file);
        }

        @Override
        public void onNegative() {
            // Do nothing
        }
    }

    /**
     * Runs on a worker thread and removes both the recent and the bookmark records by path.
     */
    private void removeFileRecords(OfficeFile file) {
        recentFiles.deleteByPath(file.getPath());
        bookmarks.deleteByPath(file.getPath());
    }

    /**
     * Must run on the UI thread; addBookmark reaches it through runOnUiThread.
     */
    private void showFileAddedToast() {
        Toast.makeText(this, getString(R.string.file_added), Toast.LENGTH_SHORT).show();
    }
}
