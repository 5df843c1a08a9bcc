/*
 * Lists the device's PDF files in a RecyclerView and lets the user open, bookmark, delete, share
 * or add a shortcut for each one. The view can switch between a grid adapter and a linear adapter.
 * State is kept in two lists. allFiles holds every loaded item, including whatever insertAds adds.
 * displayedFiles is the list instance both adapters are built on, so it is changed in place and
 * the adapter is then notified. A load starts in checkStoragePermission, runs queryPdfFiles on a
 * worker thread, and posts the result back with runOnUiThread to refreshListView. Recent and
 * bookmark writes also run on worker threads and report back through the DbCallback taken from the
 * host activity in onAttach.
 */
package com.elrelin.pdfviewer.ui.allfile;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amaze.filemanager.utils.DirectoryCache;
import com.elrelin.pdfviewer.App;
import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.base.BaseActivity;
import com.elrelin.pdfviewer.base.BaseFragment;
import com.elrelin.pdfviewer.model.AdsItem;
import com.elrelin.pdfviewer.model.Bookmark;
import com.elrelin.pdfviewer.model.OfficeFile;
import com.elrelin.pdfviewer.model.RecentFile;
import com.elrelin.pdfviewer.ui.fileAdapter.GridFileAdapter;
import com.elrelin.pdfviewer.ui.fileAdapter.LinearFileAdapter;
import com.elrelin.pdfviewer.ui.fileAdapter.OnFileMoreClickListener;
import com.elrelin.pdfviewer.ui.main.MainActivity;
import com.elrelin.pdfviewer.ui.main.PermissionListener;
import com.elrelin.pdfviewer.ui.main.SelectableFragment;
import com.elrelin.pdfviewer.ui.pdfviewer.PdfViewerActivity;
import com.elrelin.pdfviewer.util.AppPrefs;
import com.elrelin.pdfviewer.util.FileUtils;
import com.elrelin.pdfviewer.util.ImageUtils;
import com.elrelin.pdfviewer.util.PdfUtils;
import com.elrelin.pdfviewer.util.ShortcutUtils;
import com.elrelin.pdfviewer.view.DeletePdfDialog;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import kotlin.Unit;

import receiver.FileActionReceiver;

import viewbinding.FragmentAllFileBinding;

import w3.BookmarkDao;
import w3.ConvertFileDao;
import w3.DbCallback;
import w3.RecentDao;

@RuntimePermissions
public class AllFileFragment extends BaseFragment implements SelectableFragment, OnFileMoreClickListener, PermissionListener {
    /**
     * Resolved once, when the class loads. getOfficeFile strips this prefix plus a slash from each
     * MediaStore path to get its folder parts.
     */
    private static final String externalStoragePath =
            Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * On Android 11 and later, getOfficeFile rebuilds the folder paths for DirectoryCache on this
     * prefix instead, so the cached entries start with "/sdcard" rather than the resolved storage
     * path.
     */
    private static final String ROOT_PATH = "/sdcard";

    private FragmentAllFileBinding binding;
    /**
     * Holds either a GridFileAdapter or a LinearFileAdapter and is replaced on every layout
     * switch. Code that needs grid- or linear-specific calls casts it after an instanceof check.
     */
    private RecyclerView.Adapter adapter;

    private List<OfficeFile> allFiles;      // Dữ liệu gốc
    /**
     * Both adapters keep a reference to this very list, so it must be cleared and refilled, never
     * reassigned; a new list would not reach the adapter.
     */
    private List<OfficeFile> displayedFiles; // Danh sách đang hiển thị

    private RecentDao recentFileStore;
    private BookmarkDao bookmarkStore;
    /**
     * Used only to ask PdfUtils whether a file is password protected.
     */
    private ConvertFileDao historyStore;

    /**
     * Read from AppPrefs in initViews and changed only by setSelectionMode; it decides which
     * adapter and layout manager are installed.
     */
    private boolean gridMode = false;


    /**
     * Set in onAttach when the host activity implements DbCallback, otherwise it stays null. Its
     * onDone and onCancel are how this fragment reports that files, recents or bookmarks changed.
     */
    private DbCallback listener;

    /**
     * Registered in initViews and unregistered in onDestroyView; its callback either reloads the
     * list or forwards onCancel to the host.
     */
    private FileActionReceiver receiver;


    public static AllFileFragment newInstance() {
        return new AllFileFragment();
    }

    @Override
    public View createView() {
        binding = FragmentAllFileBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        this.gridMode = AppPrefs.isShowGrid();
        recentFileStore = new RecentDao(getActivity());
        bookmarkStore = new BookmarkDao(getActivity());
        historyStore = new ConvertFileDao(getActivity());

        receiver = new FileActionReceiver();

        allFiles = new ArrayList<>();
        displayedFiles = new ArrayList<>();

        if (gridMode) {
            adapter = new GridFileAdapter(
                    getBaseActivity(),
                    displayedFiles,
                    this
            );
            binding.recyclerViewAllFile.setAdapter(adapter);
            // getSpanCount gives 2 columns in portrait and 4 in any other orientation.
            RecyclerView.LayoutManager layoutManager = ((GridFileAdapter) adapter).createGridLayoutManager(getBaseActivity(), getSpanCount());
            binding.recyclerViewAllFile.setLayoutManager(layoutManager);
        } else {
            adapter = new LinearFileAdapter(
                    getBaseActivity(),
                    displayedFiles,
                    this
            );
            binding.recyclerViewAllFile.setAdapter(adapter);
            binding.recyclerViewAllFile.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        }
        // Item animations stay off here, after every adapter swap and again in refreshListView,
        // where the whole list is redrawn with notifyDataSetChanged.
        binding.recyclerViewAllFile.setItemAnimator(null);
        // displayedFiles is still empty at this point, so setupButtons shows the empty container
        // until the asynchronous load fills the list.
        setupButtons();
        // Either starts the first load or shows the access dialog or permission request.
        checkStoragePermission();
        bindItemClickListeners();

        // Pull-to-refresh goes through the same permission check, so refreshing without access
        // shows the dialog again instead of loading.
        binding.swipeRefreshLayout.setOnRefreshListener(this::checkStoragePermission);
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light);

        if (getActivity() != null) {
            final IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("ACTION_UPDATE_FILE");
            intentFilter.addAction("ACTION_ADD_BOOKMARK");

            // From Android 14 a context-registered receiver must declare an export flag.
            // RECEIVER_EXPORTED also lets broadcasts from other apps reach it.
            if (ImageUtils.isAndroid14OrLater()) {
                getActivity().registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                getActivity().registerReceiver(receiver, intentFilter);
            }

            // onFileUpdated only forwards onCancel to the host; onRefreshNeeded reloads through
            // the permission check.
            receiver.setCallback(new FileActionReceiver.Callback() {
                @Override
                public void onFileUpdated() {
                    listener.onCancel();
                }

                @Override
                public void onRefreshNeeded() {
                    checkStoragePermission();
                }
            });
        }

        // The gift box is refreshed only when access is already held. On Android 11 and later that
        // means all-files access; on earlier versions it is always refreshed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                refreshMainTabs();
            }
        } else {
            refreshMainTabs();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void refresh() {
        // Only the span count changes, for example after rotation: a GridLayoutManager gets 2 in
        // portrait and 4 otherwise. Linear mode needs nothing.
        if (gridMode && binding != null) {
            RecyclerView.LayoutManager layoutManager = binding.recyclerViewAllFile.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                ((GridLayoutManager) layoutManager).setSpanCount(getSpanCount());
            }
        }
    }

    @SuppressLint({"NotifyDataSetChanged", "ClickableViewAccessibility"})
    @Override
    public void setSelectionMode(boolean isShowGrid) {
        // A call with the current mode does nothing. On a change, a new adapter is built on the
        // same displayedFiles, and the click listeners must be bound again because they belong to
        // the old adapter.
        if (isShowGrid != gridMode) {
            gridMode = isShowGrid;
            if (gridMode) {
                adapter = new GridFileAdapter(getBaseActivity(), displayedFiles, this);
                binding.recyclerViewAllFile.setAdapter(adapter);
                RecyclerView.LayoutManager layoutManager = ((GridFileAdapter) adapter).createGridLayoutManager(getContext(), getSpanCount());
                binding.recyclerViewAllFile.setLayoutManager(layoutManager);
            } else {
                adapter = new LinearFileAdapter(getBaseActivity(), displayedFiles, this);
                binding.recyclerViewAllFile.setAdapter(adapter);
                binding.recyclerViewAllFile.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            }
            binding.recyclerViewAllFile.setItemAnimator(null);
            bindItemClickListeners();
        }
    }

    public void onRefreshRequested() {
        // Skipped while detached, since checkStoragePermission uses binding and the context.
        if (!isAdded() || isDetached()) return;
        checkStoragePermission();
    }

    /**
     * Restores the full list after a search, including ad items, since it copies allFiles as is.
     */
    public void showAllFiles() {
        displayedFiles.clear();
        displayedFiles.addAll(allFiles);
        adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    /**
     * Case-insensitive substring match on the file name over allFiles, with ad items skipped. For
     * example, "Rep" keeps "annual_report.pdf". An empty query keeps every non-ad file.
     */
    public void searchFiles(String query) {
        String lowerQuery = query.toLowerCase();

        List<OfficeFile> results = new ArrayList<>();
        for (OfficeFile file : allFiles) {

            if (file instanceof AdsItem) {
                continue;
            }

            if (file.getName().toLowerCase().contains(lowerQuery)) {
                results.add(file);
            }
        }

        displayedFiles.clear();
        displayedFiles.addAll(results);
        adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    /**
     * Builds the item from the file on disk and inserts it at index 0 of both lists, so it shows
     * first whatever search is active. The same path is not checked against items already listed.
     */
    public void addFileToList(String path) {
        File file = new File(path);
        OfficeFile newFile = new OfficeFile();
        newFile.setPath(path);
        newFile.setName(ImageUtils.getFileName(path));
        newFile.setDate(ImageUtils.formatDate(new Date(file.lastModified())));
        newFile.setSize(ImageUtils.formatFileSize(file.length()));

        allFiles.add(0, newFile);
        displayedFiles.add(0, newFile);

        adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    /* ===================== FILE LOADING ===================== */

    @Override
    public void onPermissionsUpdated(String[] permissions) {
        // "all" reloads every file; every other entry is passed to loadFilesByExtension on its
        // own thread. notifyListChanged or refreshListView hides the progress bar again.
        allFiles.clear();
        displayedFiles.clear();

        // The progress bar stays visible until a loader posts its results, through refreshListView
        // for "all" or notifyListChanged for the rest.
        binding.progressBar.setVisibility(View.VISIBLE);
        // Each entry starts its own worker, so several extensions load in parallel and their
        // results are appended in whichever order the threads finish.
        for (String permission: permissions) {
            if (permission.equals("all")) {
                new Thread(this::loadAllFiles).start();
            }else {
                new Thread(() -> loadFilesByExtension(permission)).start();
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void clearSelection() {
        // Removes AdsItem entries from both lists. retainAll keeps only elements equal to one in
        // the filtered copy, so ads go while the other files keep their order.
        if(!allFiles.isEmpty()) {
            List<OfficeFile> filteredAll = allFiles.stream()
                    .filter(file -> !(file instanceof AdsItem))
                    .collect(Collectors.toList());
            allFiles.retainAll(filteredAll);
            adapter.notifyDataSetChanged();
        }
        if(!displayedFiles.isEmpty()) {
            List<OfficeFile> filteredDisplayed = displayedFiles.stream()
                    .filter(file -> !(file instanceof AdsItem))
                    .collect(Collectors.toList());
            displayedFiles.retainAll(filteredDisplayed);
            adapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void loadAllFiles() {
        // Runs on a worker thread. A null result, returned when there is no activity, leaves the
        // lists as they are.
        List<OfficeFile> files = queryPdfFiles();
        if (files != null) {
            // Ads are inserted only into a non-empty result. An empty list still reaches
            // refreshListView, so the empty state and the hidden spinner still happen.
            List<OfficeFile> itemsWithAds = files.isEmpty() ? files : insertAds(files);

            // The list update and redraw must run on the main thread, and only while the
            // fragment is attached.
            if (isAdded() && getBaseActivity() != null) {
                getBaseActivity().runOnUiThread(() -> {
                    allFiles.clear();
                    displayedFiles.clear();
                    allFiles.addAll(itemsWithAds);
                    displayedFiles.addAll(itemsWithAds);
                    refreshListView();
                });
            }
        }
    }

    /**
     * Synchronized so loaders started together run one at a time, since each one resets and
     * refills the shared DirectoryCache.
     */
    private synchronized List<OfficeFile> queryPdfFiles() {
        if(getBaseActivity() == null) {
            return null;
        }
        // The cache is emptied here and rebuilt from the parent folders of every file that
        // getOfficeFile accepts.
        DirectoryCache.getInstance().reset();
        List<OfficeFile> pdfFiles = new ArrayList<>();
        // Asks MediaStore for external files whose DATA path ends in .pdf, with the most recently
        // modified first; all columns are requested.
        try (Cursor cursor = getBaseActivity().getContentResolver().query(
                MediaStore.Files.getContentUri("external"),
                null,
                MediaStore.Files.FileColumns.DATA + " LIKE '%.pdf'", // Điều kiện lọc
                null,
                " " + MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"
        )) {
            // A null or empty cursor yields an empty list rather than null; null is only returned
            // when there is no activity.
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                if (cursor.moveToFirst()) {
                    do {
                        OfficeFile item = getOfficeFile(cursor);
                        // In a do-while loop, continue jumps to the moveToNext condition, so a
                        // rejected row is skipped without ending the loop.
                        if (item == null) continue;
                        pdfFiles.add(item);
                    } while (cursor.moveToNext());
                }
            } else {
                return new ArrayList<>();
            }
        }
        return pdfFiles;
    }

    /**
     * Returns null when the file is missing or zero bytes on disk. The size text comes from the
     * MediaStore SIZE column, while the date comes from the file's own last-modified time.
     */
    private OfficeFile getOfficeFile(Cursor cursor) {
        long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE));
        @SuppressLint("Range") String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));

        File file = new File(filePath);
        if (!file.exists() || file.length() <= 0) return null;
        OfficeFile item = new OfficeFile();
        item.setName(ImageUtils.getFileName(filePath));
        item.setDate(ImageUtils.formatDate(new Date(file.lastModified())));
        item.setSize(ImageUtils.formatFileSize(size));
        item.setPath(filePath);
        item.setHasPassword(PdfUtils.isPasswordProtected(historyStore, filePath));
        String basePath = externalStoragePath;
        // Example: with storage at /storage/emulated/0, the path
        // /storage/emulated/0/Docs/Work/a.pdf becomes Docs/Work/a.pdf and splits into [Docs, Work,
        // a.pdf]. A path outside storage is left whole.
        String relativePath = filePath.replace(basePath + "/", "");
        String[] parts = relativePath.split("/");

        // The last part is the file name, so both loops stop before it. The example adds
        // /sdcard/Docs and /sdcard/Docs/Work on Android 11 and later, and the same folders under
        // externalStoragePath on earlier versions.
        if (parts.length > 0) {
            if (ImageUtils.isAndroid11OrLater()) {
                String accumulatedPath = ROOT_PATH;
                for (int i = 0; i < parts.length - 1; i++) {
                    accumulatedPath += "/" + parts[i];
                    if (!DirectoryCache.getInstance().contains(accumulatedPath)) {
                        DirectoryCache.getInstance().add(accumulatedPath);
                    }
                }
            } else {
                String accumulatedPath = externalStoragePath;
                for (int i = 0; i < parts.length - 1; i++) {
                    accumulatedPath += "/" + parts[i];
                    if (!DirectoryCache.getInstance().contains(accumulatedPath)) {
                        DirectoryCache.getInstance().add(accumulatedPath);
                    }
                }
            }
        }

        return item;
    }

    private void scanDirectory(File root) {
        String path = root.getAbsolutePath();
        File dir = new File(path);
        File[] files = dir.listFiles();
        if (files == null) return;

        for (File f : files) {
            if (f.isDirectory()) {
                scanDirectory(f);
            } else {
                String name = f.getName();
                if (FileUtils.isPdf(name)) {
                    OfficeFile item = new OfficeFile();
                    item.setName(name);
                    item.setDate(ImageUtils.formatDate(new Date(f.lastModified())));
                    item.setSize(ImageUtils.formatFileSize(f.length()));
                    item.setPath(f.getAbsolutePath());
                }
            }
        }
    }

    /**
     * On Android 11 and later, all-files access decides between loading and showing a dialog the
     * user cannot dismiss. The swipe spinner is stopped first so it does not keep spinning behind
     * that dialog. Earlier versions let the helper check or request read and write access.
     */
    private void checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                scanWithPermission();
            } else {
                binding.swipeRefreshLayout.setRefreshing(false);
                AlertDialog dialogBuilder = new AlertDialog.Builder(getContext())
                        .setCancelable(false)
                        .setView(R.layout.dialog_all_file_permission)
                        .create();

                // findViewById on the dialog works only after show(), which installs the layout
                // passed to setView.
                dialogBuilder.show();

                Button btnCancel = dialogBuilder.findViewById(R.id.btnOK);
                // The button opens the all-files settings screen and then dismisses the dialog.
                btnCancel.setOnClickListener(v -> onPermissionDialogOk(dialogBuilder, v));
            }
        } else {
            if (getActivity() != null) {
                AllFilePermissionHelper.requestScanPermission(this);
            }
        }
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void scanWithPermission() {
        new Thread(this::loadAllFiles).start();
    }

    /* ===================== UI ===================== */

    @SuppressLint("NotifyDataSetChanged")
    private void refreshListView() {
        // Drops pooled view holders so none from the previous list are reused. It then redraws,
        // stops both progress indicators, and signals the host with onDone followed by onCancel.
        binding.recyclerViewAllFile.getRecycledViewPool().clear();
        binding.recyclerViewAllFile.setItemAnimator(null);
        updateEmptyState();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        binding.swipeRefreshLayout.setRefreshing(false);
        binding.progressBar.setVisibility(View.GONE);
        listener.onDone();
        listener.onCancel();
    }

    /**
     * With nothing to show, the empty container replaces the list. It shows the no-item message
     * when access is held, and otherwise the permission tips with the grant button.
     */
    private void updateEmptyState() {
        if (displayedFiles.isEmpty()) {
            binding.emptyContainer.fragmentFileRoot.setVisibility(View.VISIBLE);
            if (hasAllFileAccess()) {
                binding.emptyContainer.lnBottomPermissionTips.setVisibility(View.GONE);
                binding.emptyContainer.llNoItem.setVisibility(View.VISIBLE);
            } else {
                binding.emptyContainer.lnBottomPermissionTips.setVisibility(View.VISIBLE);
                binding.emptyContainer.llNoItem.setVisibility(View.GONE);
            }
            binding.recyclerViewAllFile.setVisibility(View.GONE);
        } else {
            binding.emptyContainer.fragmentFileRoot.setVisibility(View.GONE);
            binding.recyclerViewAllFile.setVisibility(View.VISIBLE);
        }
    }

    private void setupButtons() {
        updateEmptyState();
        binding.emptyContainer.btnGrantPermission.setOnClickListener(this::onEmptyButtonClick);
    }

    /* ===================== UTILS ===================== */

    private int getSpanCount() {
        int orientation = getResources().getConfiguration().orientation;
        // Portrait gives 2 columns; landscape, square or undefined orientation gives 4.
        return (orientation == Configuration.ORIENTATION_PORTRAIT) ? 2 : 4;
    }

    /**
     * On Android 11 and later this is all-files access. Earlier versions need both read and write
     * granted, and it returns false without an activity.
     */
    private boolean hasAllFileAccess() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        } else {
            return getActivity() != null &&
                    ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED;
        }
    }

    private void onEmptyButtonClick(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requestAllFilesAccess();
        } else {
            if (getActivity() != null) {
                AllFilePermissionHelper.requestScanPermission(this);
            }
        }
    }

    /**
     * Tries the per-app all-files settings screen first, and falls back to the general list if
     * starting that intent throws. Request code 1008 goes to the activity's onActivityResult,
     * because the activity starts it. skipNextForegroundAd is set only after a start call returns
     * normally.
     */
    private void requestAllFilesAccess() {
        Uri uri = Uri.parse("package:com.elrelin.pdfviewer");

        try {
            getBaseActivity().startActivityForResult(
                    new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri),
                    1008
            );
            App.skipNextForegroundAd = true;
        } catch (Exception e) {
            e.printStackTrace();
            try {
                getBaseActivity().startActivityForResult(
                        new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION),
                        1008
                );
                App.skipNextForegroundAd = true;
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    private void onPermissionDialogOk(AlertDialog dialog, View v) {
        requestAllFilesAccess();
        dialog.dismiss();
    }

    /* ===================== OPEN FILE ===================== */

    private void openFile(OfficeFile file) {
        // Paths that FileUtils.isPdf rejects are ignored. Android 11 and later opens directly with
        // no runtime check; earlier versions go through the helper, which may ask for permission
        // first.
        if (FileUtils.isPdf(file.getPath())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                openPdfWithPermission(new File(file.getPath()));
            } else {
                AllFilePermissionHelper.openFileWithPermission(this, new File(file.getPath()));
            }
        }
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void openPdfWithPermission(File file) {
        // The viewer's result comes back to the activity under request code 1010.
        PdfViewerActivity.startForResult(getBaseActivity(), file.getAbsolutePath(), false, 1010);
    }

    /* ===================== ACTIONS ===================== */

    private void showFileMenu(View anchor, OfficeFile file, int position) {
        PopupMenu popup = createPopupMenu(anchor);
        // createPopupMenu returns null when there is no activity, and then no menu is shown.
        if (popup != null) {
            showPopupMenu(popup, file, position);
            popup.show();
        }
    }

    private PopupMenu createPopupMenu(View anchor) {
        if (getActivity() == null) return null;

        PopupMenu popup = new PopupMenu(getActivity(), anchor);
        popup.getMenuInflater().inflate(R.menu.popup_menu_item_file, popup.getMenu());
        return popup;
    }

    private void showPopupMenu(PopupMenu popup, OfficeFile file, int position) {
        // Only wires the click handler; showFileMenu shows the popup after this returns.
        popup.setOnMenuItemClickListener(item -> onMenuItemSelected(file, position, item));
    }

    /**
     * Returns true for the five handled ids so the click counts as consumed. Open also records the
     * file as recent on a worker thread; bookmark runs entirely on a worker thread.
     */
    private boolean onMenuItemSelected(OfficeFile file, int position, MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.itemOpenFile) {
            openFile(file);
            new Thread(() -> addRecentFile(file)).start();
            return true;
        } else if (itemId == R.id.itemAddBookmarkFile) {
            new Thread(() -> addBookmark(file)).start();
            return true;
        } else if (itemId == R.id.itemDeleteFile) {
            showDeleteConfirm(file, position);
            return true;
        } else if (itemId == R.id.itemShareFile) {
            FileUtils.shareFile(file.getPath(), getBaseActivity());
            return true;
        } else if (itemId == R.id.itemShortcutFile) {
            ShortcutUtils.addShortcut(file, getBaseActivity());
            return true;
        }
        return false;
    }

    private void showDeleteConfirm(OfficeFile file, int position) {
        DeletePdfDialog dialog = new DeletePdfDialog(getBaseActivity());
        dialog.setCancelable(true);
        // Deletion runs only when the dialog's listener fires. The position is the one captured
        // when the menu was opened.
        dialog.setListener(() -> deleteFileAction(file, position));
        dialog.show();
    }

    private void addRecentFile(OfficeFile file) {
        // Deleting by path before the insert leaves a single recent row for that path.
        recentFileStore.deleteByPath(file.getPath());
        recentFileStore.insert(new RecentFile(file));

        if (getBaseActivity() != null) {
            getBaseActivity().runOnUiThread(this::refreshRecent);
        }
    }

    private void addBookmark(OfficeFile file) {
        // Runs on a worker thread. Duplicates are judged by file name alone, so two files named
        // a.pdf in different folders count as one. A duplicate only shows the file_added toast.
        List<OfficeFile> bookmarks = bookmarkStore.getAllBookmarks(false);
        boolean isDuplicate = false;
        for (int i = 0; i < bookmarks.size(); i++) {
            if (bookmarks.get(i).getName().equals(file.getName())) {
                isDuplicate = true;
            }
        }
        if (isDuplicate) {
            getBaseActivity().runOnUiThread(this::showFileAddedToast);
        } else {
            bookmarkStore.insert(new Bookmark(file));
            getBaseActivity().runOnUiThread(this::showBookmarkAddedToast);
        }
    }

    /**
     * Called when the delete dialog is confirmed.
     */
    private Unit deleteFileAction(OfficeFile file, int position) {
        // The Unit return type matches the listener that DeletePdfDialog takes.
        deleteFile(file, position);
        return null;
    }

    @SuppressLint("NotifyDataSetChanged")
    private void deleteFile(OfficeFile file, int position) {
        File realFile = new File(file.getPath());
        if (realFile.exists()) {
            if (realFile.delete()) {
                allFiles.remove(file);
                displayedFiles.remove(file);
                adapter.notifyItemRemoved(position);
                // Rebinds the rows from position onward, since each of them has moved up by one.
                adapter.notifyItemRangeChanged(position, displayedFiles.size());

                getBaseActivity().showToast(R.string.delete_file_success);

                new Thread(() -> clearRecentFile(file)).start();
                FileUtils.scanMediaFile(getBaseActivity(), realFile);

            } else {
                getBaseActivity().showToast(R.string.delete_file_fail);
            }
        } else {
            allFiles.remove(file);
            displayedFiles.remove(file);
            adapter.notifyDataSetChanged();
        }
        updateEmptyState();
    }

    private void clearRecentFile(OfficeFile file) {
        // Runs on a worker thread and removes both the recent and the bookmark rows for the path
        // before notifying the host on the main thread.
        recentFileStore.deleteByPath(file.getPath());
        bookmarkStore.deleteByPath(file.getPath());
        if (getBaseActivity() == null) return;
        getBaseActivity().runOnUiThread(() -> {
            listener.onDone();
            listener.onCancel();
        });
    }

    /**
     * Unlike refreshListView, this does not stop the swipe spinner, update the empty state or
     * notify the host.
     */
    private void notifyListChanged() {
        adapter.notifyDataSetChanged();
        binding.progressBar.setVisibility(View.GONE);
    }

    /* ===================== CALLBACK ===================== */

    @SuppressLint("NotifyDataSetChanged")
    private void loadFilesByExtension(String extension) {
        // Runs on a worker thread, and its results are appended to both lists, not swapped in. So
        // each extension loaded after onPermissionsUpdated adds to the same list.
        List<OfficeFile> filesForPermission = filterByExtension(extension);
        getBaseActivity().runOnUiThread(() -> {
            allFiles.addAll(filesForPermission);
            displayedFiles.addAll(filesForPermission);
            notifyListChanged();
        });
    }

    /**
     * Case-sensitive suffix match on the name: "pdf" keeps "a.pdf" but not "a.PDF". Reads the
     * files anew, because onPermissionsUpdated has just emptied allFiles.
     */
    private List<OfficeFile> filterByExtension(String permission) {
        List<OfficeFile> files = new ArrayList<>();
        List<OfficeFile> loaded = queryPdfFiles();
        if (loaded == null) return files;
        for (OfficeFile f : loaded) {
            if (f.getName().endsWith(permission)) {
                files.add(f);
            }
        }
        return files;
    }

    @Override
    public void onGridMoreClick(ImageView imgMore, OfficeFile file, int position) {
        showFileMenu(imgMore, file, position);
    }

    @Override
    public void onLinearMoreClick(ImageView imgMore, OfficeFile file, int position) {
        showFileMenu(imgMore, file, position);
    }

    /**
     * Grid rows go to onItemClick and linear rows to onItemOpen. Both open the file and then save
     * a recent entry on a worker thread.
     */
    private void bindItemClickListeners() {
        if (adapter instanceof GridFileAdapter) {
            ((GridFileAdapter) adapter)
                    .setOnItemClickListener((view, position) -> onItemClick(view, position));

        } else if (adapter instanceof LinearFileAdapter) {
            ((LinearFileAdapter) adapter)
                    .setOnItemClickListener((view, position) -> onItemOpen(view, position));
        }
    }

    private void onItemOpen(View view, int position) {
        // Positions outside the list, such as -1 or an index past a list that has shrunk, are
        // ignored.
        if (position < 0 || position >= displayedFiles.size()) {
            return;
        }

        OfficeFile item = displayedFiles.get(position);
        openFile(item);

        // Built from the item's name, date, size and path, whereas the grid path builds it from
        // the whole item.
        RecentFile recentFile = new RecentFile(item.getName(), item.getDate(), item.getSize(), item.getPath());

        new Thread(() -> saveRecentFileAfterOpen(item, recentFile)).start();
    }

    /**
     * Runs on a worker thread. The host gets onDone only when a listener is attached.
     */
    private void saveRecentFileAfterOpen(OfficeFile item, RecentFile recentFile) {
        recentFileStore.deleteByPath(item.getPath());
        recentFileStore.insert(recentFile);

        if (getBaseActivity() != null) {
            getBaseActivity().runOnUiThread(this::refreshRecentViewDelayed);
        }
    }

    private void refreshRecentViewDelayed() {
        if (listener != null) {
            listener.onDone();
        }
    }

    private void refreshRecent() {
        // Called from the menu's open action once the recent row is written.
        listener.onDone();
    }

    private void onItemClick(View view, int position) {
        if (position < 0 || position >= displayedFiles.size()) {
            return;
        }

        OfficeFile item = displayedFiles.get(position);
        RecentFile recentFile = new RecentFile(item);

        openFile(item);

        new Thread(() -> saveRecentFile(item, recentFile)).start();
    }

    private void saveRecentFile(OfficeFile item, RecentFile recentFile) {
        recentFileStore.deleteByPath(item.getPath());
        recentFileStore.insert(recentFile);

        if (getBaseActivity() != null) {
            getBaseActivity().runOnUiThread(this::refreshRecentView);
        }
    }

    private void refreshRecentView() {
        if (listener != null) {
            listener.onDone();
        }
    }

    private void refreshMainTabs() {
        // Runs only when the host is MainActivity.
        BaseActivity activity = getBaseActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).refreshGiftBox();
        }
    }

    private void showFileAddedToast() {
        Toast.makeText(getActivity(), getString(R.string.file_added), Toast.LENGTH_SHORT).show();
    }
    private void showBookmarkAddedToast() {
        Toast.makeText(getActivity(), getString(R.string.added_to_bookmark), Toast.LENGTH_SHORT).show();
        // Sent only after a new bookmark has been inserted, not for a duplicate.
        listener.onCancel();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // The listener is taken before super.onAttach, so it is in place before any later
        // lifecycle callback runs.
        if (context instanceof DbCallback) {
            this.listener = (DbCallback) context;
        }
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        if (getActivity() != null) {
            // Balances the registration in initViews, which likewise happens only when an activity
            // is present.
            getActivity().unregisterReceiver(receiver);
        }
        super.onDestroyView();
    }


    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The helper acts only on its own request codes, 0 for opening a file and 1 for scanning.
        AllFilePermissionHelper.onPermissionResult(this, requestCode, grantResults);
    }
}
