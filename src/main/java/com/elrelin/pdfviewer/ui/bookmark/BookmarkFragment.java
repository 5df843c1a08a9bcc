/*
 * Shows the saved bookmarks as a list or a grid and lets the user open, remove, share or make a
 * shortcut for each one. onViewReady builds both adapters over one shared files list, attaches the
 * one that matches the saved grid preference, and starts a load. Each load queries BookmarkDao
 * once per filter on a worker thread, then refills files on the UI thread. Opening an item starts
 * the PDF viewer and, on a worker thread, rewrites the item's recent entry before calling the
 * host's DbCallback. Removing an item deletes it from the database off the UI thread, then updates
 * the list and the empty-state view on the UI thread.
 */
package com.elrelin.pdfviewer.ui.bookmark;

import android.Manifest;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.base.BaseFragment;
import com.elrelin.pdfviewer.model.OfficeFile;
import com.elrelin.pdfviewer.model.RecentFile;
import com.elrelin.pdfviewer.ui.fileAdapter.FileGirdAdapter;
import com.elrelin.pdfviewer.ui.fileAdapter.FileLinearAdapter;
import com.elrelin.pdfviewer.ui.fileAdapter.OnFileMoreClickListener;
import com.elrelin.pdfviewer.ui.main.MainActivity;
import com.elrelin.pdfviewer.ui.main.PermissionListener;
import com.elrelin.pdfviewer.ui.main.SelectableFragment;
import com.elrelin.pdfviewer.ui.pdfviewer.PdfViewerActivity;
import com.elrelin.pdfviewer.util.AppPrefs;
import com.elrelin.pdfviewer.util.FileUtils;
import com.elrelin.pdfviewer.util.ShortcutUtils;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import w3.BookmarkDao;
import w3.DbCallback;
import w3.RecentDao;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * PermissionsDispatcher reads this annotation and produces BookmarkFragmentPermissionsDispatcher,
 * which wraps openPdfViewer in a storage permission check and handles the permission results.
 */
@RuntimePermissions
public class BookmarkFragment extends BaseFragment implements PermissionListener, SelectableFragment, OnFileMoreClickListener, MainActivity.NavigationCallback {

    @BindView(R.id.recyclerViewBookmark)
    RecyclerView recyclerViewBookmark;
    @BindView(R.id.swipeRefreshLayoutBookmark)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.flNoItem)
    FrameLayout flNoItem;

    /**
     * Host activity callback, told through onDone once a recent entry has been rewritten.
     */
    private DbCallback hostCallback;
    private RecentDao recentFileManager;


    /**
     * Both adapters wrap the same files list, so switching modes shows the current contents
     * without copying.
     */
    private FileGirdAdapter gridAdapter;
    private FileLinearAdapter linearAdapter;


    private BookmarkDao bookmarkManager;

    /**
     * Backing list for both adapters; every change to it runs on the UI thread, in the swipe
     * listener, the load result runnable or removeItemUi.
     */
    private List<OfficeFile> files;

    /**
     * An "all" entry loads every bookmark and any other entry is passed to searchByName; the
     * default loads everything.
     */
    private String[] filters = {"all"};

    /**
     * Starts from AppPrefs and changes only through setSelectionMode; it decides which adapter
     * gets notified.
     */
    private boolean gridMode = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bookmark;
    }

    @Override
    public void onViewReady(View v, Bundle savedInstanceState) {
        // Without a host activity neither the DAOs nor the adapters can be built, so setup is
        // skipped.
        if (getBaseActivity() == null) return;


        gridMode = AppPrefs.isShowGrid();

        recentFileManager = new RecentDao(getActivity());

        ((MainActivity) (getBaseActivity())).setNavigationCallback(this);

        bookmarkManager = new BookmarkDao(getBaseActivity());

        files = new ArrayList<>();

        gridAdapter = new FileGirdAdapter(getBaseActivity(), files, this);
        linearAdapter = new FileLinearAdapter(getBaseActivity(), files, this);

        // The grid gets spanCount columns, 2 in portrait and 4 otherwise.
        if (gridMode) {
            recyclerViewBookmark.setAdapter(gridAdapter);
            recyclerViewBookmark.setLayoutManager(new GridLayoutManager(getBaseActivity(), spanCount()));
        } else {
            recyclerViewBookmark.setAdapter(linearAdapter);
            recyclerViewBookmark.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        }

        // The first load passes false so the refresh spinner, which was never started, is left
        // alone.
        loadAsync(filters, false);

        // The listeners can be attached after the load has started because the load result is
        // posted to the UI thread and cannot run until this method returns.
        gridAdapter.setOnItemClickListener((v1, pos) -> onGridItemClick(v1, pos));
        linearAdapter.setOnItemClickListener((v1, pos) -> onLinearItemClick(v1, pos));

        // A swipe empties the list, then reloads with fromSwipeRefresh true so refreshUi stops the
        // spinner.
        swipeRefreshLayout.setOnRefreshListener(this::clearAndReload);

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light);

    }

    @Override
    public void onAttach(Context context) {
        // hostCallback is only set when the host implements DbCallback. notifyHostRefresh and
        // the record methods call it directly.
        if (context instanceof DbCallback)
            this.hostCallback = (DbCallback) context;
        super.onAttach(context);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the dispatcher, which calls openPdfViewer once the permissions are
        // granted.
        BookmarkFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void notifyHostRefresh() {
        hostCallback.onDone();
    }


    @Override
    public void onPermissionsUpdated(String[] filters) {
        // The filters are stored so later refreshes and swipe reloads reuse them.
        this.filters = filters;
        loadAsync(filters, false);
    }

    @Override
    public void setSelectionMode(boolean grid) {
        // The adapter and layout manager are swapped together, and a new layout manager is built
        // on each switch.
        this.gridMode = grid;
        if (gridMode) {
            recyclerViewBookmark.setAdapter(gridAdapter);
            recyclerViewBookmark.setLayoutManager(new GridLayoutManager(getContext(), spanCount()));
        } else {
            recyclerViewBookmark.setAdapter(linearAdapter);
            recyclerViewBookmark.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        }
    }

    private void showPopupMenu(ImageView ivMore, OfficeFile file, int position) {
        PopupMenu popupMenu = createPopupMenu(ivMore);
        // createPopupMenu returns null once the fragment has no activity, and then the tap does
        // nothing.
        if (popupMenu != null) {
            bindPopupListener(popupMenu, file, position);
            popupMenu.show();
        }
    }

    private void bindPopupListener(PopupMenu popupMenu, OfficeFile file, int position) {
        // The listener keeps the file and position that were current when the menu opened.
        popupMenu.setOnMenuItemClickListener((item) -> onMenuItemClick(file, position, item));
    }

    private PopupMenu createPopupMenu(View v) {


        FragmentActivity activity = getActivity();
        if (activity == null) {

            return null;
        }

        PopupMenu popupMenu = new PopupMenu(getActivity(), v);
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu_item_bookmark, popupMenu.getMenu());


        return popupMenu;
    }

    private void clearAndReload() {


        // The rows are cleared at once while the reload runs; the empty-state view is updated only
        // later, in refreshUi.
        files.clear();
        if (gridMode)
            gridAdapter.notifyDataSetChanged();
        else
            linearAdapter.notifyDataSetChanged();

        loadAsync(filters, true);


    }

    /**
     * Runs on the UI thread after a load. Only the adapter in use is notified; the other one
     * rebinds when setSelectionMode attaches it.
     */
    private void refreshUi(boolean fromSwipeRefresh) {

        updateEmptyState();

        if (gridMode)
            gridAdapter.notifyDataSetChanged();
        else
            linearAdapter.notifyDataSetChanged();

        // Only the swipe path stops the spinner; other loads never started it.
        if (fromSwipeRefresh) swipeRefreshLayout.setRefreshing(false);

    }

    private void updateEmptyState() {



        // An empty list shows the placeholder and hides the RecyclerView, and a non-empty list
        // does the opposite.
        if (files.isEmpty()) {

            flNoItem.setVisibility(View.VISIBLE);
            recyclerViewBookmark.setVisibility(View.GONE);
        } else {

            flNoItem.setVisibility(View.GONE);
            recyclerViewBookmark.setVisibility(View.VISIBLE);
        }

    }

    private void removeBookmarkAsync(OfficeFile file, int position) {
        // The database delete runs on its own thread; the UI update follows through runOnUiThread.
        new Thread(() -> removeBookmark(file, position)).start();
    }

    private void removeBookmark(OfficeFile file, int position) {
        bookmarkManager.deleteByPath(file.getPath());



        // If the fragment was detached during the delete, the row is gone from the database but
        // the list is left as it was until the next load.
        if (getBaseActivity() == null) return;

        getBaseActivity().runOnUiThread(() -> removeItemUi(file, position));

    }

    private void removeItemUi(OfficeFile file, int position) {



        // The file is removed by equality, not by index, and position is used only for the
        // notifications. For example, removing position 2 of 5 leaves 4 items, and rows from index
        // 2 onward are rebound with their shifted indexes.
        files.remove(file);
        if (gridMode) {

            gridAdapter.notifyItemRemoved(position);
            gridAdapter.notifyItemRangeChanged(position, files.size());
        } else {

            linearAdapter.notifyItemRemoved(position);
            linearAdapter.notifyItemRangeChanged(position, files.size());
        }

        if (files.isEmpty()) {

            flNoItem.setVisibility(View.VISIBLE);
            recyclerViewBookmark.setVisibility(View.GONE);
        } else {

            flNoItem.setVisibility(View.GONE);
            recyclerViewBookmark.setVisibility(View.VISIBLE);
        }

    }

    private boolean onMenuItemClick(OfficeFile file, int position, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.itemOpenBookmark:

                // The viewer is started on the UI thread and the recent entry is written on a
                // separate thread; neither waits for the other.
                requestPdfPermission(file);

                new Thread(() -> openFileInBackground(file)).start();

                return true;
            case R.id.itemRemoveBookmark:

                removeBookmarkAsync(file, position);
                return true;
            case R.id.itemShareBookmark:
                FileUtils.shareFile(file.getPath(), getBaseActivity());
                return true;
            case R.id.itemShortcutBookmark:
                ShortcutUtils.addShortcut(file, getBaseActivity());
                return true;
        }

        // Unknown item ids return false, so the click is not consumed.
        return false;

    }

    private void openFileInBackground(OfficeFile file) {



        // Replace any existing recent entry for this path
        recentFileManager.deleteByPath(file.getPath());
        RecentFile recentFile = new RecentFile(file);
        recentFileManager.insert(recentFile);


        FragmentActivity activity = getActivity();
        if (activity == null) return;
        // notifyHostRefresh is posted to the UI thread and skipped if the fragment has been
        // detached.
        activity.runOnUiThread(this::notifyHostRefresh);
    }

    private void requestPdfPermission(OfficeFile file) {
        String path = file.getPath();

        // The suffix check ignores case, so a name ending in ".PDF" opens the viewer too.
        if (FileUtils.isPdf(path)) {
            // Android 11 and later open the viewer without the runtime permission check
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                this.openPdfViewer(new File(file.getPath()));
            } else {

                // Below Android 11 the dispatcher checks the storage permissions, asks for them if
                // needed, and calls openPdfViewer once they are granted.
                BookmarkFragmentPermissionsDispatcher.openPdfViewerWithPermissionCheck(this, new File(file.getPath()));
            }
        }
    }

    @Override
    public void onGridMoreClick(ImageView ivMore, OfficeFile file, int position) {
        showPopupMenu(ivMore, file, position);
    }

    @Override
    public void onLinearMoreClick(ImageView ivMore, OfficeFile file, int position) {
        showPopupMenu(ivMore, file, position);
    }





    /**
     * No load runs without an activity, and files keeps its current contents.
     */
    private void loadAsync(String[] filter, boolean fromSwipeRefresh) {
        FragmentActivity activity = getActivity();
        if (activity == null) {

            return;
        }


        // Each load gets a fresh buffer, so the worker thread never touches files directly.
        List<OfficeFile> temp = new ArrayList<>();
        new Thread(() -> loadBookmarks(filter, temp, fromSwipeRefresh)).start();
    }

    private void loadBookmarks(String[] filters, List<OfficeFile> buffer, boolean fromSwipeRefresh) {
        String[] types = filters;
        int length = filters.length;



        // Results are appended in filter order, one query per filter.
        for (int i = 0; i < length; ++i) {
            String formatType = types[i];
            if (formatType.equals("all")) {

                buffer.addAll(bookmarkManager.getAllBookmarks(false));
            } else {

                buffer.addAll(bookmarkManager.searchByName(formatType));
            }
        }

        // The reverse applies to the combined buffer. For filters {"a", "b"} returning [A1, A2]
        // and [B1], the screen shows B1, A2, A1.
        Collections.reverse(buffer);



        // files is refilled in place on the UI thread rather than reassigned, because both adapters hold this list.
        // If detached by now, files and the views are left as they were.
        FragmentActivity activity = getActivity();
        if (null != activity) {
            activity.runOnUiThread(() -> {
                files.clear();
                files.addAll(buffer);
                this.refreshUi(fromSwipeRefresh);
            });
        }

    }

    private void onLinearItemClick(View v, int pos) {



        // Positions outside the current list are ignored, such as a click that arrives after the
        // list has shrunk.
        if (pos < 0 || pos >= files.size()) return;

        OfficeFile file = files.get(pos);
        RecentFile recentFile = new RecentFile(file);

        // Only PDFs start the viewer, but every clicked file, PDF or not, still gets a recent
        // entry on the next line.
        requestPdfPermission(file);

        // Unlike the menu's open path, recordOpenedLinear calls hostCallback.onDone on this worker
        // thread instead of posting it.
        new Thread(() -> recordOpenedLinear(file, recentFile)).start();

    }

    @Override
    public void refresh() {
        // Reuses the last filters and leaves the swipe spinner alone.
        loadAsync(filters, false);
    }

    /**
     * MainActivity calls this when a bookmark was added elsewhere.
     */
    @Override
    public void onNavigate() {
        refresh();
    }

    /**
     * Bookmarks carry no ad rows, so there is nothing to take out.
     */
    @Override
    public void clearSelection() {
    }





    private void onGridItemClick(View v, int pos) {



        if (pos < 0 || pos >= files.size()) {

            return;
        }

        OfficeFile file = files.get(pos);
        RecentFile recentFile = new RecentFile(file);

        requestPdfPermission(file);

        new Thread(() -> recordOpenedGrid(file, recentFile)).start();

    }

    private int spanCount() {
        // Read again on each mode switch, so the span count follows the orientation at that
        // moment.
        int orientation = getResources().getConfiguration().orientation;
        return (orientation == Configuration.ORIENTATION_PORTRAIT) ? 2 : 4;
    }

    /**
     * Below Android 11 this runs only through the dispatcher after both permissions are granted;
     * on Android 11 and later requestPdfPermission calls it directly.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void openPdfViewer(File file) {



        PdfViewerActivity.start(getBaseActivity(), file.getAbsolutePath());
    }

    /**
     * Runs on a worker thread: the delete-then-insert leaves one fresh recent row for the path,
     * then the host is told directly.
     */
    private void recordOpenedGrid(OfficeFile file, RecentFile recentFile) {


        recentFileManager.deleteByPath(file.getPath());


        recentFileManager.insert(recentFile);


        hostCallback.onDone();

    }

    /**
     * Same steps as recordOpenedGrid, used for clicks in the linear list.
     */
    private void recordOpenedLinear(OfficeFile file, RecentFile recentFile) {


        recentFileManager.deleteByPath(file.getPath());


        recentFileManager.insert(recentFile);


        hostCallback.onDone();

    }
}
