package com.elrelin.pdfviewer.ui.main;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.elrelin.pdfviewer.base.BaseFragment;
import com.elrelin.pdfviewer.ui.allfile.AllFileFragment;
import com.elrelin.pdfviewer.ui.bookmark.BookmarkFragment;
import com.elrelin.pdfviewer.ui.recent.RecentFileFragment;

/**
 * Keeps the live page fragments by position so the activity can forward actions to them. A
 * position has an entry only between instantiateItem and destroyItem, so any lookup may find nothing.
 */
public class MainPagerAdapter extends FragmentStatePagerAdapter {
    private static final int PAGE_COUNT = 3;
    private final SparseArray<BaseFragment> registeredFragments = new SparseArray<>();

    MainPagerAdapter(@NonNull FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    void refreshLayout() {
        for (int i = 0; i < registeredFragments.size(); i++) {
            BaseFragment fragment = registeredFragments.valueAt(i);
            if (fragment instanceof SelectableFragment) {
                ((SelectableFragment) fragment).refresh();
            }
        }
    }

    void clearSearch() {
        // Position 0 is the all-files page as built in getItem. A missing entry gives null, which fails
        // the instanceof check, so the call silently does nothing.
        BaseFragment fragment = registeredFragments.get(0);
        if (fragment instanceof AllFileFragment) {
            ((AllFileFragment) fragment).showAllFiles();
        }
    }

    void search(String query) {
        BaseFragment fragment = registeredFragments.get(0);
        if (fragment instanceof AllFileFragment) {
            ((AllFileFragment) fragment).searchFiles(query);
        }
    }

    void onPurchased() {
        for (int i = 0; i < registeredFragments.size(); i++) {
            BaseFragment fragment = registeredFragments.valueAt(i);
            if (fragment instanceof SelectableFragment) {
                ((SelectableFragment) fragment).clearSelection();
            }
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
        // Removed after super so a detached page no longer receives forwarded calls.
        registeredFragments.remove(position);
    }

    @Override
    public int getCount() {
        // Must match the cases in getItem; any position above 2 falls to its default branch.
        return PAGE_COUNT;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The cast requires every page built by getItem to extend BaseFragment.
        BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return switch (position) {
            case 0 -> AllFileFragment.newInstance();
            case 1 -> new RecentFileFragment();
            case 2 -> new BookmarkFragment();
            // An out-of-range position gets another all-files page instead of failing.
            default -> AllFileFragment.newInstance();
        };
    }

    void addFile(String query) {
        BaseFragment fragment = registeredFragments.get(0);
        if (fragment instanceof AllFileFragment) {
            ((AllFileFragment) fragment).addFileToList(query);
        }
    }

    void setGridView(boolean selectionMode) {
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
    void filter(String[] permissions) {
        for (int i = 0; i < registeredFragments.size(); i++) {
            BaseFragment fragment = registeredFragments.valueAt(i);
            if (fragment instanceof PermissionListener) {
                ((PermissionListener) fragment).onPermissionsUpdated(permissions);
            }
        }
    }

    void reload() {
        BaseFragment fragment = registeredFragments.get(0);
        if (fragment instanceof AllFileFragment) {
            ((AllFileFragment) fragment).onRefreshRequested();
        }
    }

}
