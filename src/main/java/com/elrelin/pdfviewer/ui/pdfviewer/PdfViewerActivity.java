/*
 * Displays a PDF in the PdfView, taking its path from saved state, from the bundle that
 * start/startForResult build, or from an ACTION_VIEW content URI that is matched to a file on
 * storage or copied into Downloads. initViews sets up the screen, then a background thread
 * resolves the file, reads the saved page list and hands back to the UI thread to load the
 * document. The viewer's load, error and tap callbacks then drive the toolbar, menu and password
 * dialog. Per-file page positions live as one JSON list in AppPrefs, read once at start and
 * rewritten in onDestroy. The options sheet calls back through the OptionsListener methods, and
 * the bookmark, recent and converter stores are kept in step on delete here and on rename through
 * RenameCallback, which writes the package-visible fields directly.
 */
package com.elrelin.pdfviewer.ui.pdfviewer;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;

import com.lanbenix.tormezo.AdManager;
import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.base.BaseActivity;
import com.elrelin.pdfviewer.model.Bookmark;
import com.elrelin.pdfviewer.model.OfficeFile;
import com.elrelin.pdfviewer.model.PDFConverterFile;
import com.elrelin.pdfviewer.model.PagePdf;
import com.elrelin.pdfviewer.ui.main.MainActivity;
import com.elrelin.pdfviewer.util.ActivityExtensionsKt;
import com.elrelin.pdfviewer.util.AppPrefs;
import com.elrelin.pdfviewer.util.FileUtils;
import com.elrelin.pdfviewer.util.ImageUtils;
import com.elrelin.pdfviewer.util.KeyboardUtils;
import com.elrelin.pdfviewer.util.ShortcutUtils;
import com.elrelin.pdfviewer.view.ConfirmDialog;
import com.elrelin.pdfviewer.view.GoToPageDialog;
import com.elrelin.pdfviewer.view.PasswordDialog;
import com.elrelin.pdfviewer.view.RenameDialog;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import io.legere.pdfiumandroid.PdfDocument;
import io.legere.pdfiumandroid.PdfPasswordException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import w3.BookmarkDao;
import w3.ConvertFileDao;
import w3.RecentDao;
import viewbinding.PdfViewerBinding;

/**
 * Shows one PDF opened either by an ACTION_VIEW intent or by the bundle built in
 * start/startForResult, and remembers the last page read for each file path.
 */
public class PdfViewerActivity extends BaseActivity implements OnPageChangeListener, FileOptionsSheet.OptionsListener {
    /**
     * Set only once the document has loaded; onPrepareOptionsMenu makes the share and more items
     * visible only when this is true.
     */
    private Boolean menuReady = false;
    private static final String PASSWORD_KEY = "password_key";
    private static final String PAGE_KEY = "current_page_key";
    private static final String FILE_PATH_KEY = "filepath_key";
    private static final String EDIT_MODE_KEY = "is_edit_pdf_key";
    /**
     * Becomes true after the first password failure, so a second failure adds a wrong-password
     * toast and a later successful load knows to close the dialog and reset it.
     */
    private Boolean passwordErrorShown = false;
    private String password = null;
    private boolean toolbarHidden = false;
    /**
     * Zero-based page last reported by the viewer. It is restored from saved state or the recent
     * list before loading, passed as the default page, saved on rotation and stored in the recent
     * list on destroy.
     */
    private int currentPage = 0;
    /**
     * Lets showBookmarkDialog skip showing the sheet when the background bookmark check finishes
     * after the activity has paused.
     */
    private boolean paused = false;
    /**
     * Only when true does the result intent sent back to a startForResult caller carry the file
     * path.
     */
    private boolean editMode = false;
    RecentDao recentStore;
    PdfViewerBinding binding;
    BookmarkDao bookmarkStore;
    ConvertFileDao converterStore;
    private PasswordDialog passwordDialog;
    Uri fileUri;
    /**
     * Filled on the loader thread. It stays null until then, and saveRecentOnDestroy writes
     * nothing while it is null.
     */
    private List<PagePdf> recentFiles;
    /**
     * Real filesystem path, used as the key for bookmarks, recents, converter entries, shortcuts
     * and saved pages. It can remain null when an ACTION_VIEW URI can be neither found nor copied,
     * and then loadPdf does nothing.
     */
    String filePath;

    @Override
    public View createContentView() {
        binding = PdfViewerBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setupToolbar();
        Intent intent = getIntent();
        // Saved state takes precedence over the launch bundle, so after rotation the path,
        // password and edit flag come from what onSaveInstanceState stored.
        if (savedInstanceState != null) {
            password = savedInstanceState.getString(PASSWORD_KEY);
            filePath = savedInstanceState.getString(FILE_PATH_KEY);
            editMode = savedInstanceState.getBoolean(EDIT_MODE_KEY);
            if (filePath != null)
                fileUri = toUri(filePath);

        } else {
            Bundle intentBundle = intent.getBundleExtra("bundle_read_pdf_key");
            if (intentBundle != null) {
                filePath = intentBundle.getString("path_pdf_file_key");
                editMode = intentBundle.getBoolean("is_edit_pdf_key", false);
                if (filePath != null) {
                    fileUri = toUri(filePath);
                }
            }
        }

        bookmarkStore = new BookmarkDao(this);
        recentStore = new RecentDao(this);
        converterStore = new ConvertFileDao(this);
        binding.tvPageIndex.setVisibility(View.GONE);
        // File lookup and copying can touch storage and the content resolver, so they run off the
        // UI thread. The three stores are created first because later steps on that thread and on
        // the UI thread use them.
        new Thread(() -> loadFileFromIntent(savedInstanceState)).start();
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // When the viewer is in full screen, the first back press only brings the toolbar
                // and system bars back, and the second one leaves.
                if (toolbarHidden) {
                    binding.toolbar.setVisibility(View.VISIBLE);
                    toolbarHidden = false;
                    showSystemBars();
                } else {
                    // The leave step is given to AdManager as the callback of the interstitial. A
                    // viewer opened by ACTION_VIEW goes to MainActivity; otherwise the caller gets
                    // RESULT_OK.
                    AdManager.getInstance().showInterstitialAd(PdfViewerActivity.this, () -> {
                        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                            goToMain();
                        } else {
                            Intent resultIntent = new Intent();
                            if (editMode) {
                                resultIntent.putExtra("file_path_key", filePath);
                            }
                            setResult(RESULT_OK, resultIntent);
                            finish();
                        }
                    });
                }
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
        setupToolbarAndView(binding.toolbar, binding.lnContent);
    }

    /**
     * Builds a content URI through the app's FileProvider authority, because the viewer loads from
     * fileUri rather than from the path.
     */
    private Uri toUri(String path) {
        return FileProvider.getUriForFile(this, "com.elrelin.pdfviewer.provider", new File(path));
    }

    /**
     * Runs on the background thread started in initViews. It sets filePath, fileUri, recentFiles
     * and currentPage, then posts loadPdf to the UI thread, so these fields must be set before
     * that post.
     */
    private void loadFileFromIntent(Bundle savedInstanceState) {
        final Intent intent = getIntent();
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            if (intent.getData() != null) {
                fileUri = intent.getData();
                String fileName = FileUtils.getDisplayName(this, fileUri);
                // Tries to map the content URI to a real file by searching storage for a file of its
                // display name that holds the same bytes.
                filePath = FileUtils.findFileByName(this, Environment.getExternalStorageDirectory().getAbsolutePath(), fileName, fileUri);
                if (filePath == null && fileName != null) {
                    // Not found on storage: copy the shared content into Downloads
                    File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    // getName() drops any directory parts of the display name. The isDirectChild
                    // check then keeps the copy from landing anywhere but directly in Downloads.
                    // A file of that name already there holds other bytes, so it is kept and the
                    // copy gets "(n)" added to its name.
                    File myFile = FileUtils.getUniqueFile(downloadsDir, new File(fileName).getName(), 0);
                    if (isDirectChild(downloadsDir, myFile)) {
                        // Streams the content in 4096-byte chunks. If opening or copying throws,
                        // filePath stays null and loadPdf later returns without loading.
                        try (InputStream inputStream = getContentResolver().openInputStream(fileUri);
                             OutputStream outputStream = new FileOutputStream(myFile)) {
                            byte[] buffer = new byte[4096];
                            int length;
                            while ((length = inputStream.read(buffer)) != -1) {
                                outputStream.write(buffer, 0, length);
                            }
                            filePath = myFile.getAbsolutePath();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Posted whether or not a path was found, and only on the ACTION_VIEW branch; it
                // loads and shows an ad.
                runOnUiThread(this::scanStorage);
            }
        }
        // Recent pages are read after filePath is final, because findSavedPage matches entries by
        // that path.
        recentFiles = loadRecentFiles();
        if (savedInstanceState != null) {
            currentPage = savedInstanceState.getInt(PAGE_KEY, 0);
        } else {
            currentPage = findSavedPage();
        }
        runOnUiThread(this::handleConvertedFiles);
    }

    /**
     * Compares canonical forms, so "..", "." and symbolic links are resolved before the parent
     * check. Any IOException counts as not a child, which skips the copy.
     */
    private static boolean isDirectChild(File dir, File file) {
        try {
            File parent = file.getCanonicalFile().getParentFile();
            return parent != null && parent.equals(dir.getCanonicalFile());
        } catch (IOException e) {
            return false;
        }
    }

    private void handleConvertedFiles() {
        KeyboardUtils.toggleSoftInputImplicit(PdfViewerActivity.this);
        loadPdf();
    }

    private void loadPdf() {
        // Both are needed: the viewer loads from the URI, and the title, bookmarks and saved page
        // use the path.
        if (fileUri == null || filePath == null) {
            return;
        }
        final boolean nightMode = AppPrefs.getNightMode();
        final boolean leftHand = AppPrefs.getLeftHand();
        final boolean visible = AppPrefs.getSwipeHorizontal();
        // Left-hand mode puts the page counter at the top end, otherwise at the top start.
        setPageNumberGravity(leftHand);
        // The later swipeHorizontal(visible) call is the one that applies, so the orientation
        // follows the saved preference. Each call reloads the document at currentPage with the
        // current password.
        binding.pdfView
                .fromUri(fileUri)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .defaultPage(currentPage)
                .onPageChange(this)
                .enableAntialiasing(true)
                .scrollHandle(new DefaultScrollHandle(this, leftHand))
                .spacing(10)
                .password(password)
                .nightMode(nightMode)
                .swipeHorizontal(visible)
                .pageFling(false)
                .fitEachPage(true)
                .onTap(this::onTapToggle)
                .onLoad(this::onPdfLoaded)
                .onError(this::onPdfErrorAsync)
                .onPageError(this::onPageError)
                .load();
    }

    private void scanStorage() {
        ActivityExtensionsKt.loadAndShowAd(this);
    }

    private void setPageNumberGravity(boolean leftHand) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.tvPageIndex.getLayoutParams();
        layoutParams.gravity = leftHand ? Gravity.END | Gravity.TOP : Gravity.START | Gravity.TOP;
        binding.tvPageIndex.setLayoutParams(layoutParams);
    }

    private void showPasswordDialog() {
        // The dialog is built once and reused, so a wrong password shows the same dialog again.
        // Cancelling it closes the viewer.
        if (passwordDialog == null) {
            passwordDialog = new PasswordDialog(this, true);
            passwordDialog.setPasswordListener(new PasswordDialog.PasswordListener() {
                @Override
                public void onPasswordEntered(String password) {
                    // Stores the entered password and reloads. Success closes the dialog in
                    // onPdfLoaded; another failure comes back through onPdfLoadError.
                    PdfViewerActivity.this.password = password;
                    loadPdf();
                }

                @Override
                public void onCancel() {
                    finish();
                }
            });
        }
        passwordDialog.show();
    }

    private void goToMain() {
        startActivity(new Intent(PdfViewerActivity.this, MainActivity.class));
        finish();
    }

    /**
     * Runs after the file is already gone from disk. It purges bookmark, recent and converter
     * entries and the shortcut for the path, then leaves through the back dispatcher.
     */
    private void deleteFile() {
        showToast(getString(R.string.delete_file_success));
        bookmarkStore.deleteByPath(filePath);
        recentStore.deleteByPath(filePath);
        PDFConverterFile convertedFile = converterStore.getByPath(filePath);
        if (convertedFile != null) converterStore.deleteById(convertedFile.getIdConvertFile());
        ShortcutUtils.removeShortcutByPath(this, filePath);
        broadcastUpdateFile();
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Sent as an implicit broadcast with only an action, so receivers elsewhere in the app can
     * refresh their file lists.
     */
    void broadcastUpdateFile() {
        Intent intent = new Intent();
        intent.setAction("ACTION_UPDATE_FILE");
        sendBroadcast(intent);
    }

    /**
     * Does nothing when the path is unset or the file no longer exists. Otherwise it stores a
     * Bookmark built from the file's current name, date and size, then toasts and broadcasts.
     */
    private void addBookmark() {
        if (filePath == null) return;
        File file = new File(filePath);
        if (file.exists()) {
            OfficeFile bookmarkFile = createOfficeFile(file);
            bookmarkStore.insert(new Bookmark(bookmarkFile));
            runOnUiThread(this::showBookmarkAdded);
        }
    }

    private void showBookmarkAdded() {
        Toast.makeText(this, getString(R.string.added_to_bookmark), Toast.LENGTH_SHORT).show();
        broadcastAddBookmark();
    }

    private void broadcastAddBookmark() {
        Intent intent = new Intent();
        intent.setAction("ACTION_ADD_BOOKMARK");
        sendBroadcast(intent);
    }

    /**
     * Same guards as addBookmark. It sends the same ACTION_ADD_BOOKMARK broadcast, so listeners
     * refresh on both add and remove.
     */
    private void removeBookmarkFromFile() {
        if (filePath == null || !new File(filePath).exists()) return;
        bookmarkStore.deleteByPath(filePath);
        runOnUiThread(this::showBookmarkRemoved);
    }

    private void showBookmarkRemoved() {
        Toast.makeText(this, getString(R.string.remove_bookmark), Toast.LENGTH_SHORT).show();
        broadcastAddBookmark();
    }


    /**
     * Each tap flips between normal view and full screen, hiding or showing the toolbar and system
     * bars together. Returning true tells the viewer the tap was handled.
     */
    private boolean onTapToggle(MotionEvent e) {
        if (toolbarHidden) {
            binding.toolbar.setVisibility(View.VISIBLE);
            toolbarHidden = false;
            showSystemBars();
        } else {
            binding.toolbar.setVisibility(View.GONE);
            toolbarHidden = true;
            hideSystemBars();
        }
        return true;
    }

    /**
     * Formats name, modification date and size for the bookmark and recent stores. The path is
     * stored as the absolute path.
     */
    OfficeFile createOfficeFile(File file) {
        OfficeFile officeFile = new OfficeFile();
        officeFile.setName(ImageUtils.getFileName(file.getAbsolutePath()));
        officeFile.setDate(ImageUtils.formatDate(new Date(file.lastModified())));
        officeFile.setSize(ImageUtils.formatFileSize(file.length()));
        officeFile.setPath(file.getAbsolutePath());
        return officeFile;
    }

    /**
     * Runs once the document has loaded: it hides the spinner, shows the page counter, sets the
     * title from the document metadata and rebuilds the menu so the share and more items appear.
     */
    private void onPdfLoaded(int nbPages) {
        binding.progressBar.setVisibility(View.GONE);
        binding.tvPageIndex.setVisibility(View.VISIBLE);
        updateTitle();
        menuReady = true;
        supportInvalidateOptionsMenu();
        // Only after an earlier password failure is there a dialog to dismiss; the keyboard toggle
        // hides the input opened for the password.
        if (passwordErrorShown) {
            KeyboardUtils.toggleSoftInputImplicit(this);
            passwordDialog.dismiss();
            passwordErrorShown = false;
        }
    }


    private void onPdfLoadError(Throwable error) {
        binding.progressBar.setVisibility(View.GONE);
        // A password error while the activity is still alive opens or reopens the password dialog.
        // Any other error, or one arriving while finishing, goes to showError, which itself shows
        // nothing once finishing.
        if (error instanceof PdfPasswordException && !isFinishing() && !isDestroyed()) {
            showPasswordDialog();
            if (passwordErrorShown) {
                showToast(R.string.wrong_password);
            }
            passwordErrorShown = true;
        } else {
            showError(error);
        }
    }


    /**
     * The viewer may report errors off the UI thread, so dialogs and views are touched only after
     * posting to it.
     */
    private void onPdfErrorAsync(Throwable error) {
        runOnUiThread(() -> onPdfLoadError(error));
    }

    private void onPageLoadError(Throwable error) {
        binding.progressBar.setVisibility(View.GONE);
        showError(error);
    }


    /**
     * A failure on any single page is treated like a document failure: the error dialog's OK
     * button finishes the activity.
     */
    private void onPageError(int page, Throwable error) {
        runOnUiThread(() -> onPageLoadError(error));
    }

    /**
     * Skipped when no path was resolved or the loader thread has not yet filled recentFiles. The
     * write runs on a new thread because it serializes the whole list.
     */
    private void saveRecentOnDestroy() {
        if (filePath == null || filePath.isEmpty() || recentFiles == null) return;
        new Thread(this::updateRecentList).start();

    }

    /**
     * Drops every entry for this path, then appends one with the current page, so the latest file
     * sits at the end. For example, [a:3, b:7] after reading a up to page 5 becomes [b:7, a:5].
     */
    private void updateRecentList() {
        PagePdf recentPdf = new PagePdf(filePath, currentPage);
        if (!recentFiles.isEmpty()) {
            Iterator<PagePdf> iterator = recentFiles.iterator();
            while (iterator.hasNext()) {
                PagePdf recentPdfItem = iterator.next();
                String existingPath = recentPdfItem.getFilePath();
                if (existingPath != null && existingPath.equals(filePath)) {
                    iterator.remove();
                }
            }
        }
        recentFiles.add(recentPdf);
        saveRecentFiles(recentFiles);
    }

    private void saveRecentFiles(List<PagePdf> recentFiles) {
        Gson gson = new Gson();
        String json = gson.toJson(recentFiles);
        AppPrefs.setJsonPageFile(json);
    }

    private List<PagePdf> loadRecentFiles() {
        String json = AppPrefs.getJsonPageFile();
        // An empty stored string means nothing has been saved yet, so an empty list is returned.
        // Otherwise Gson rebuilds the list using the generic type taken from the TypeToken.
        if (json.equals("")) {
            return new ArrayList<>();
        } else {
            Gson gson = new Gson();
            Type type = new TypeToken<List<PagePdf>>() {
            }.getType();
            return gson.fromJson(json, type);
        }
    }

    /**
     * Returns the page of the first entry whose path equals filePath, or 0 so a new file opens at
     * the first page.
     */
    private int findSavedPage() {
        if (!recentFiles.isEmpty()) {
            for (PagePdf savedPdf : recentFiles) {
                String savedFilePath = savedPdf.getFilePath();
                if (savedFilePath != null && savedFilePath.equals(filePath)) {
                    return savedPdf.getPage();
                }
            }
        }
        return 0;
    }


    private Unit deleteCurrentFile() {
        // The stores are purged only after the file itself was deleted; on failure everything is
        // left as it was and only a toast is shown.
        boolean result = FileUtils.deleteFileByPath(filePath);
        if (result) {
            deleteFile();
        } else {
            showToast(getString(R.string.delete_file_fail));
        }
        return null;
    }


    private void showBookmarkDialog(boolean isBookmarked) {
        // checkBookmark runs on a worker thread and may finish after the activity paused; showing
        // a fragment after state is saved would throw IllegalStateException.
        if (paused) return;
        FileOptionsSheet sheet = FileOptionsSheet.newInstance(filePath, isBookmarked);
        sheet.show(getSupportFragmentManager(), FileOptionsSheet.class.getName());
    }

    private void checkBookmark() {
        // Reads the bookmark state off the UI thread, then opens the sheet with it so the sheet
        // offers add or remove as fits.
        boolean isBookmarked = bookmarkStore.isBookmarked(filePath);
        runOnUiThread(() -> showBookmarkDialog(isBookmarked));
    }


    private void showRenameDialog() {
        if (filePath != null) {
            File file = new File(filePath);
            String renameFile = file.getName();
            String fileName;
            try {
                // A name without a dot makes lastIndexOf return -1 and substring throw, so no
                // rename dialog opens for such a file.
                fileName = renameFile.substring(0, renameFile.lastIndexOf("."));
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                return;
            }
            RenameDialog dialog = new RenameDialog(this, renameFile);
            dialog.setOnRenameListener(this::renameFile);
            dialog.show();
        }
    }

    private void checkBookmarkStatus() {
        new Thread(this::checkBookmark).start();
    }

    private void showDeleteDialog() {
        ConfirmDialog.Builder.with(this).setCancelable(true).setOnConfirm(this::deleteCurrentFile).show();
    }

    private void renameFile(String newName) {
        FileUtils.renameFile(this, filePath, newName, new RenameCallback(this));
    }

    private void showError(Throwable error) {
        if (!isFinishing() && !isDestroyed()) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.error)
                    .setMessage(error.getMessage())
                    .setPositiveButton(android.R.string.ok, this::dismissAndFinish)
                    .create()
                    .show();
        }
    }

    private void dismissAndFinish(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    private void showPageDialog() {
        GoToPageDialog dialog = new GoToPageDialog(binding.pdfView.getPageCount(), this);
        dialog.setPageSelectedListener(this::goToPage);
        dialog.show();
    }

    private void goToPage(int page) {
        binding.pdfView.jumpTo(page);
    }

    private void updateTitle() {
        if (filePath != null) {
            PdfDocument.Meta meta = binding.pdfView.getDocumentMeta();
            File file = new File(filePath);
            Toolbar toolbar = binding.toolbar;
            toolbar.setTitle(file.getName());
            // The apostrophes are removed before parsing. If parsing fails, or yields no date, the
            // subtitle shows the current time instead.
            String dateString = meta.getCreationDate();
            Date date = null;
            try {
                date = ImageUtils.parsePdfDate(dateString.replace("'", ""));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (date != null) {
                toolbar.setSubtitle(ImageUtils.formatDateTime(date.getTime()));
            } else
                toolbar.setSubtitle(ImageUtils.formatDateTime(System.currentTimeMillis()));
        }
    }

    private WindowInsetsControllerCompat getWindowInsetsController() {
        return WindowCompat.getInsetsController(
                getWindow(),
                getWindow().getDecorView());
    }

    private void showSystemBars() {
        WindowInsetsControllerCompat windowInsetsController = getWindowInsetsController();
        windowInsetsController.show(WindowInsetsCompat.Type.systemBars());

    }

    private void hideSystemBars() {
        WindowInsetsControllerCompat windowInsetsController = getWindowInsetsController();
        // Swiping from an edge brings the bars back briefly, then they hide again, while the
        // toolbar stays hidden until the next tap.
        windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // The viewer reports zero-based pages while the counter is one-based: page 0 of 12 shows
        // "1 / 12".
        currentPage = page;
        page++;
        binding.tvPageIndex.setText(String.format("%s / %s", page, pageCount));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_read_pdf_viewer, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (menuReady) {
            MenuItem menuItem = menu.findItem(R.id.itemShare);
            menuItem.setVisible(true);
            MenuItem groupItem = menu.findItem(R.id.itemMore);
            groupItem.setVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem itemId) {
        int id = itemId.getItemId();
        if (id == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        } else if (id == R.id.itemMore) {
            if (filePath != null) {
                // The options sheet opens only after the bookmark check on a worker thread.
                // Falling through to super lets the base class also see the item.
                checkBookmarkStatus();
            }
        } else if (id == R.id.itemShare) {
            if (filePath != null) {
                FileUtils.shareFile(filePath, PdfViewerActivity.this);
            }
            return true;
        }
        return super.onOptionsItemSelected(itemId);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Password, page, path and edit flag are all restored in initViews and loadFileFromIntent,
        // so the document reopens unlocked at the same page after rotation.
        outState.putString(PASSWORD_KEY, password);
        outState.putInt(PAGE_KEY, currentPage);
        outState.putString(FILE_PATH_KEY, filePath);
        outState.putBoolean(EDIT_MODE_KEY, editMode);
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    protected void onDestroy() {
        // Saves before super.onDestroy while the fields still hold this file's path and page.
        saveRecentOnDestroy();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A visible options sheet is closed and rebuilt through a fresh bookmark check, so it
        // reappears after the change with current state.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FileOptionsSheet.class.getName());
        if (fragment instanceof FileOptionsSheet && fragment.isVisible()) {
            ((FileOptionsSheet) fragment).dismiss();
            checkBookmarkStatus();
        }
    }

    /**
     * Bundle keys must match what initViews reads: "bundle_read_pdf_key" wrapping
     * "path_pdf_file_key".
     */
    public static void start(Activity activity, String filePath) {
        Intent intent = new Intent(activity, PdfViewerActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putString("path_pdf_file_key", filePath); // File path
        intent.putExtra("bundle_read_pdf_key", bundle);
        activity.startActivity(intent);
    }

    /**
     * Adds the edit flag; when it is true the back handler returns the file path in
     * "file_path_key".
     */
    public static void startForResult(Activity activity, String filePath, boolean isEdit, int requestCode) {
        Intent intent = new Intent(activity, PdfViewerActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putString("path_pdf_file_key", filePath);
        bundle.putBoolean("is_edit_pdf_key", isEdit);
        intent.putExtra("bundle_read_pdf_key", bundle);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    public void setNightMode(boolean isNightMode) {
        // Only redraws the loaded pages in the new color mode, whereas the left-hand and swipe
        // settings rebuild the whole document through loadPdf.
        AppPrefs.setNightMode(isNightMode);
        binding.pdfView.setNightMode(isNightMode);
        binding.pdfView.loadPages();
    }

    @Override
    public void setHidden(boolean isLeftHand) {
        AppPrefs.setLeftHand(isLeftHand);
        // Reloading keeps the position because loadPdf opens at currentPage, and it rebuilds the
        // scroll handle for the new side.
        loadPdf();
    }

    @Override
    public void setSwipeHorizontal(boolean horizontal) {
        AppPrefs.setSwipeHorizontal(horizontal);
        loadPdf();
    }

    @Override
    public void onAddBookmark() {
        addBookmark();
    }

    @Override
    public void onRemoveBookmark() {
        removeBookmarkFromFile();
    }

    @Override
    public void onShare() {
        showRenameDialog();
    }

    @Override
    public void onRename() {
        showPageDialog();
    }

    @Override
    public void onDelete() {
        if (filePath != null) {
            showDeleteDialog();
        }
    }
}
