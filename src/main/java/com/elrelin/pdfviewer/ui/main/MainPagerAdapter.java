package com.elrelin.pdfviewer.ui.main;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.b0_2;

import com.elrelin.pdfviewer.base.BaseFragment;
import com.elrelin.pdfviewer.ui.allfile.AllFileFragment;
import com.elrelin.pdfviewer.ui.bookmark.BookmarkFragment;
import com.elrelin.pdfviewer.ui.recent.RecentFileFragment;

/**
 * Keeps the live page fragments by position so the activity can forward actions to them. A
 * position has an entry only between j and b, so any lookup may find nothing.
 */
public class MainPagerAdapter extends b0_2 {
    private static final int PAGE_COUNT = 3;
    private final SparseArray<BaseFragment> registeredFragments = new SparseArray<>();

    MainPagerAdapter(@NonNull FragmentManager fragmentManager) {
        super(fragmentManager, 1);
    }

    void refreshFragments() {
        for (int i = 0; i < registeredFragments.size(); i++) {
            BaseFragment fragment = registeredFragments.valueAt(i);
            if (fragment instanceof SelectableFragment) {
                ((SelectableFragment) fragment).refresh();
            }
        }
    }

    void refreshAllFiles() {
        // Position 0 is the all-files page as built in v. A missing entry gives null, which fails
        // the instanceof check, so the call silently does nothing.
        BaseFragment fragment = registeredFragments.get(0);
        if (fragment instanceof AllFileFragment) {
            ((AllFileFragment) fragment).showAllFiles();
        }
    }

    void filterAllFiles(String query) {
        BaseFragment fragment = registeredFragments.get(0);
        if (fragment instanceof AllFileFragment) {
            ((AllFileFragment) fragment).searchFiles(query);
        }
    }

    void clearSelection() {
        for (int i = 0; i < registeredFragments.size(); i++) {
            BaseFragment fragment = registeredFragments.valueAt(i);
            if (fragment instanceof SelectableFragment) {
                ((SelectableFragment) fragment).clearSelection();
            }
        }
    }

    @Override
    public void b(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.b(container, position, object);
        // Removed after super so a detached page no longer receives forwarded calls.
        registeredFragments.remove(position);
    }

    @Override
    public int e() {
        // Must match the cases in v; any position above 2 falls to its default branch.
        return PAGE_COUNT;
    }

    @NonNull
    @Override
    public Object j(@NonNull ViewGroup container, int position) {
        // The cast requires every page built by v to extend BaseFragment.
        BaseFragment fragment = (BaseFragment) super.j(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @NonNull
    @Override
    public Fragment v(int position) {
        return switch (position) {
            case 0 -> AllFileFragment.newInstance();
            case 1 -> new RecentFileFragment();
            case 2 -> new BookmarkFragment();
            // An out-of-range position gets another all-files page instead of failing.
            default -> AllFileFragment.newInstance();
        };
    }

    void searchAllFiles(String query) {
        BaseFragment fragment = registeredFragments.get(0);
        if (fragment instanceof AllFileFragment) {
            ((AllFileFragment) fragment).addFileToList(query);
        }
    }

    void setSelectionMode(boolean selectionMode) {
        for (int i = 0; i < registeredFragments.size(); i++) {
            BaseFragment fragment = registeredFragments.valueAt(i);
            if (fragment instanceof SelectableFragment) {
                ((SelectableFragment) fragment).setSelectionMode(selectionMode);
            }
        }
    }

    /**
     * Only pages implementing PermissionListener are told; the others are skipped.
     */
    void notifyPermissions(String[] permissions) {
        for (int i = 0; i < registeredFragments.size(); i++) {
            BaseFragment fragment = registeredFragments.valueAt(i);
            if (fragment instanceof PermissionListener) {
                ((PermissionListener) fragment).onPermissionsUpdated(permissions);
            }
        }
    }

    void reloadAllFiles() {
        BaseFragment fragment = registeredFragments.get(0);
        if (fragment instanceof AllFileFragment) {
            ((AllFileFragment) fragment).onRefreshRequested();
        }
    }

}
