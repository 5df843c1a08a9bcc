/*
 * Shows the user's recent files in a grid or a list and lets them open, share, remove, bookmark or
 * make a shortcut for each one. loadFiles reads RecentDao on a worker thread, for each entry of
 * folderFilters, and passes the rows through insertAds. It then posts them to the UI thread, which
 * replaces the shared files list and refreshes only the adapter that is currently shown. Opening a
 * file starts the viewer at once; a worker thread then rewrites the file's recent row, and the UI
 * thread moves the file to the top of the list. Both adapters are built on the same files list, so
 * every change to it must be followed by a notify call on the active adapter.
 */
package com.elrelin.pdfviewer.ui.recent;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.base.BaseFragment;
import com.elrelin.pdfviewer.model.AdsItem;
import com.elrelin.pdfviewer.model.Bookmark;
import com.elrelin.pdfviewer.model.OfficeFile;
import com.elrelin.pdfviewer.model.RecentFile;
import com.elrelin.pdfviewer.ui.fileAdapter.GridFileAdapter;
import com.elrelin.pdfviewer.ui.fileAdapter.LinearFileAdapter;
import com.elrelin.pdfviewer.ui.fileAdapter.OnFileMoreClickListener;
import com.elrelin.pdfviewer.ui.main.MainActivity;
import com.elrelin.pdfviewer.ui.main.SelectableFragment;
import com.elrelin.pdfviewer.ui.main.PermissionListener;
import com.elrelin.pdfviewer.ui.pdfviewer.PdfViewerActivity;
import com.elrelin.pdfviewer.util.AppPrefs;
import com.elrelin.pdfviewer.util.FileUtils;
import com.elrelin.pdfviewer.util.ShortcutUtils;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import viewbinding.RecentFileBinding;

import w3.BookmarkDao;
import w3.DbCallback;
import w3.RecentDao;

/**
 * Host activity callbacks such as onComplete and onPermissionsUpdated reload the list with the
 * stored filters. The adapters report item clicks and "more" clicks back here.
 */
@RuntimePermissions
public class RecentFileFragment extends BaseFragment implements MainActivity.PurchaseCallback, SelectableFragment, OnFileMoreClickListener, PermissionListener {

    private static final String TAG = "RecentFileFragment";

    /**
     * Shared by reference with both adapters, so it is never replaced, only cleared and refilled.
     * Worker threads post their changes to it through runOnUiThread.
     */
    private final List<OfficeFile> files = new ArrayList<>();
    private RecentFileBinding binding;
    private GridFileAdapter gridAdapter;
    private LinearFileAdapter listAdapter;
    private RecentDao recentRepository;
    private BookmarkDao bookmarkRepository;
    /**
     * Chooses which adapter receives notify calls and which layout manager is installed.
     */
    private boolean gridMode = false;
    /**
     * Set only when the attached context implements DbCallback; otherwise it stays null.
     */
    private DbCallback callback;

    /**
     * The entry "all" loads the whole recent table. Any other entry is passed to searchByName.
     * onPermissionsUpdated replaces the whole array.
     */
    private String[] folderFilters = {"all"};

    /**
     * Returns null when the fragment is detached; showFileMenu checks for this before showing
     * anything.
     */
    private PopupMenu createPopupMenu(View clickedView) {
        if (getActivity() == null) {
            return null;
        }
        PopupMenu popup = new PopupMenu(getActivity(), clickedView);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_menu_item_recent, popup.getMenu());
        return popup;
    }

    /**
     * A fresh list is filled on the worker thread so the shown list is only touched later on the
     * UI thread. isSwipe is carried through so the refresh spinner can be stopped when the data
     * arrives.
     */
    private void loadFiles(String[] folders, boolean isSwipe) {
        if (getActivity() == null) {
            return;
        }
        List<OfficeFile> data = new ArrayList<>();
        new Thread(() -> gatherRecentFiles(folders, data, isSwipe)).start();
    }

    /**
     * Gives 2 columns in portrait and 4 in any other orientation.
     */
    private int getSpanCount() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 2 : 4;
    }

    /**
     * Only the visible adapter is notified, because the hidden one is re-bound when
     * setSelectionMode swaps it in.
     */
    private void refreshAdapters(boolean isSwipe) {
        updateEmptyState();
        if (gridMode) {
            gridAdapter.notifyDataSetChanged();
        } else {
            listAdapter.notifyDataSetChanged();
        }
        if (isSwipe) {
            binding.swipeRefreshLayoutRecent.setRefreshing(false);
        }
    }

    /**
     * Runs on a worker thread. Results are appended in filter order without merging, so {"all"}
     * yields the whole table once. A file matched by two filters appears twice.
     */
    private void gatherRecentFiles(String[] folders, List<OfficeFile> data, boolean isSwipe) {
        for (String folder : folders) {
            if (folder.equals("all")) {
                data.addAll(recentRepository.getAllRecent());
            } else {
                data.addAll(recentRepository.searchByName(folder));
            }
        }
        List<OfficeFile> finalData = insertAds(data);
        // If the fragment detached during the query, the list is left as it is and no refresh is
        // posted.
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                files.clear();
                files.addAll(finalData);
                refreshAdapters(isSwipe);
            });
        }
    }

    /**
     * The position can be stale after a removal or reload, so out-of-range clicks are ignored.
     */
    private void onGridItemClick(View v, int pos) {
        if (pos < 0 || pos >= files.size()) {
            return;
        }
        openFile(files.get(pos), pos);
    }

    private void onListItemClick(View v, int pos) {
        if (pos < 0 || pos >= files.size()) {
            return;
        }
        openFile(files.get(pos), pos);
    }

    private void onSwipeRefresh() {
        loadFiles(folderFilters, true);
    }

    /**
     * Removes the file by equality and reinserts it at index 0. Every row from 0 to the end is
     * then rebound; for example, moving pos 3 shifts rows 0 to 2 down by one, so their bound
     * positions change.
     */
    private void moveFileToTop(OfficeFile file, int pos) {
        files.remove(file);
        files.add(0, file);
        if (gridMode) {
            gridAdapter.notifyItemMoved(pos, 0);
            gridAdapter.notifyItemRangeChanged(0, files.size());
        } else {
            listAdapter.notifyItemMoved(pos, 0);
            listAdapter.notifyItemRangeChanged(0, files.size());
        }
    }

    /**
     * Runs on a worker thread. Deleting by path before inserting leaves one row for the path, as
     * the newest entry.
     */
    private void addToRecent(OfficeFile file, int pos) {
        recentRepository.deleteByPath(file.getPath());
        recentRepository.insert(new RecentFile(file));
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> moveFileToTop(file, pos));
        }
    }

    /**
     * Runs on the UI thread. Rows from pos onward are rebound because their positions dropped by
     * one. The empty view is shown when the last entry goes.
     */
    private void removeFileFromList(OfficeFile file, int pos) {
        files.remove(file);
        Toast.makeText(getBaseActivity(), R.string.successfully_removed_from_rencent, Toast.LENGTH_SHORT).show();
        if (gridMode) {
            gridAdapter.notifyItemRemoved(pos);
            gridAdapter.notifyItemRangeChanged(pos, files.size());
        } else {
            listAdapter.notifyItemRemoved(pos);
            listAdapter.notifyItemRangeChanged(pos, files.size());
        }
        updateEmptyState();
    }

    /**
     * Runs on a worker thread; only the database row is deleted here, and the list update is
     * posted to the UI thread.
     */
    private void removeRecentFile(OfficeFile file, int pos) {
        recentRepository.deleteByPath(file.getPath());
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> removeFileFromList(file, pos));
        }
    }

    private void showFileAddedToast() {
        Toast.makeText(getActivity(), getString(R.string.file_added), Toast.LENGTH_SHORT).show();
    }

    /**
     * Notifies the host through callback.onCancel before the toast is shown.
     */
    private void showBookmarkAddedToast() {
        callback.onCancel();
        Toast.makeText(getActivity(), getString(R.string.added_to_bookmark), Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs on a worker thread. A file counts as already bookmarked when any bookmark has the same
     * name, regardless of path. In that case only the "file added" toast is shown and nothing is
     * inserted.
     */
    private void addBookmark(OfficeFile file) {
        List<OfficeFile> bookmarks = bookmarkRepository.getAllBookmarks(false);
        boolean exists = false;
        for (int i = 0; i < bookmarks.size(); i++) {
            if (bookmarks.get(i).getName().equals(file.getName())) {
                exists = true;
            }
        }

        if (exists) {
            getBaseActivity().runOnUiThread(this::showFileAddedToast);
            return;
        }

        bookmarkRepository.insert(new Bookmark(file));
        getBaseActivity().runOnUiThread(this::showBookmarkAddedToast);
    }

    /**
     * Returns true for the five handled menu ids and false for any other id. Bookmarking goes to a
     * worker thread because it queries and writes the database.
     */
    private boolean onPopupMenuItemClick(OfficeFile file, int position, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.itemOpenRecent:
                openFile(file, position);
                return true;
            case R.id.itemShareRecent:
                FileUtils.shareFile(file.getPath(), getBaseActivity());
                return true;
            case R.id.itemRemoveRecent:
                removeFromRecent(file, position);
                return true;
            case R.id.itemShortcutRecent:
                ShortcutUtils.addShortcut(file, getBaseActivity());
                return true;
            case R.id.itemAddBookmarkRecent:
                new Thread(() -> addBookmark(file)).start();
                return true;
        }
        return false;
    }

    /**
     * Only paths ending in ".pdf" (any case) are opened. From Android 11 (R) on, it opens
     * directly; below that, the helper checks the storage permissions first.
     */
    private void openPdf(OfficeFile file) {
        if (FileUtils.isPdf(file.getPath())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                openPdfViewer(new File(file.getPath()));
            } else {
                StoragePermissionHelper.openPdfWhenPermitted(this, new File(file.getPath()));
            }
        }
    }


    /**
     * The viewer is started before the recent row is rewritten. Files that are not PDFs still move
     * to the top even though openPdf does nothing for them.
     */
    private void openFile(OfficeFile file, int position) {
        if (getActivity() == null) {
            return;
        }
        openPdf(file);
        new Thread(() -> addToRecent(file, position)).start();
    }

    private void removeFromRecent(OfficeFile file, int position) {
        if (getActivity() == null) {
            return;
        }
        new Thread(() -> removeRecentFile(file, position)).start();
    }

    /**
     * Binds the clicked file and its position into the listener, so menu actions act on the row
     * the menu was opened from.
     */
    private void setupPopupMenu(PopupMenu popup, OfficeFile file, int position) {
        popup.setOnMenuItemClickListener(item -> onPopupMenuItemClick(file, position, item));
        popup.show();
    }

    /**
     * Exactly one of the empty view and the recycler view is visible, chosen by whether files is
     * empty.
     */
    private void updateEmptyState() {
        if (files.isEmpty()) {
            View emptyView = binding.emptyContainer.getRoot();
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
            binding.recyclerViewRecent.setVisibility(View.GONE);
        } else {
            View emptyView = binding.emptyContainer.getRoot();
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            binding.recyclerViewRecent.setVisibility(View.VISIBLE);
        }
    }

    private void showFileMenu(View clickedView, OfficeFile file, int position) {
        PopupMenu popup = createPopupMenu(clickedView);
        if (popup == null) return;
        setupPopupMenu(popup, file, position);
        popup.show();
    }

    @Override
    public void onLinearMoreClick(ImageView view, OfficeFile file, int position) {
        showFileMenu(view, file, position);
    }

    @Override
    public void onGridMoreClick(ImageView view, OfficeFile file, int position) {
        showFileMenu(view, file, position);
    }

    /**
     * Reloads with the current filters instead of the defaults, so a filtered view stays filtered.
     */
    @Override
    public void onComplete() {
        loadFiles(folderFilters, false);
    }

    /**
     * Only the grid needs work here: the span count is recomputed, for example going from 2 to 4
     * after rotating to landscape. The list layout is left alone.
     */
    @Override
    public void refresh() {
        if (gridMode && binding != null) {
            RecyclerView.LayoutManager lm = binding.recyclerViewRecent.getLayoutManager();
            if (lm instanceof GridLayoutManager) {
                ((GridLayoutManager) lm).setSpanCount(getSpanCount());
            }
        }
    }

    /**
     * Swaps both the adapter and the layout manager, since each adapter is paired with its own
     * layout. Item animations are turned off in both modes.
     */
    @Override
    public void setSelectionMode(boolean grid) {
        this.gridMode = grid;
        if (grid) {
            binding.recyclerViewRecent.setAdapter(gridAdapter);
            binding.recyclerViewRecent.setLayoutManager(
                    gridAdapter.createGridLayoutManager(getContext(), getSpanCount())
            );
        } else {
            binding.recyclerViewRecent.setAdapter(listAdapter);
            binding.recyclerViewRecent.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        }
        binding.recyclerViewRecent.setItemAnimator(null);
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void openPdfViewer(File file) {
        PdfViewerActivity.startForResult(getBaseActivity(), file.getAbsolutePath(), false, 1010);
    }


    /**
     * The received array is stored as folderFilters, so later swipes and reloads use the same
     * filters.
     */
    @Override
    public void onPermissionsUpdated(String[] permissions) {
        this.folderFilters = permissions;
        loadFiles(permissions, false);
    }

    /**
     * Drops every AdsItem from the list. Both adapters are notified because either may be showing.
     */
    @Override
    public void clearSelection() {
        if (!files.isEmpty()) {
            files.retainAll(files.stream().filter(f -> (!(f instanceof AdsItem))).collect(Collectors.toList()));
            gridAdapter.notifyDataSetChanged();
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttach(Context context) {
        if (context instanceof DbCallback) {
            callback = (DbCallback) context;
        }
        super.onAttach(context);
    }

    /**
     * Passes the result to the helper, which opens the stored file only for its own request code.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        StoragePermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    @Override
    public View createView() {
        binding = RecentFileBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * The DAOs and adapters must exist before loadFiles, because the worker thread uses
     * recentRepository and the posted refresh uses the adapters.
     */
    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        gridMode = AppPrefs.isShowGrid();

        bookmarkRepository = new BookmarkDao(getBaseActivity());
        MainActivity ac = (MainActivity) getActivity();
        if (ac != null) {
            ac.setPurchaseCallback(this);
        }

        recentRepository = new RecentDao(getActivity());

        gridAdapter = new GridFileAdapter(getBaseActivity(), files, this);
        listAdapter = new LinearFileAdapter(getBaseActivity(), files, this);

        if (gridMode) {
            binding.recyclerViewRecent.setAdapter(gridAdapter);
            binding.recyclerViewRecent.setLayoutManager(
                    gridAdapter.createGridLayoutManager(getBaseActivity(), getSpanCount())
            );
        } else {
            binding.recyclerViewRecent.setAdapter(listAdapter);
            binding.recyclerViewRecent.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        }
        binding.recyclerViewRecent.setItemAnimator(null);

        loadFiles(folderFilters, false);

        gridAdapter.setOnItemClickListener((v, p) -> {
            onGridItemClick(v, p);
        });
        listAdapter.setOnItemClickListener((v, p) -> {
            onListItemClick(v, p);
        });
        binding.swipeRefreshLayoutRecent.setOnRefreshListener(this::onSwipeRefresh);
        binding.swipeRefreshLayoutRecent.setColorSchemeResources(android.R.color.holo_red_light);
    }
}
