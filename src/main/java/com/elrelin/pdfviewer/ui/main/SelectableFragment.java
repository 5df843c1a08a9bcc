/*
 * The contract MainPagerAdapter uses to toggle selection mode, refresh and clear selections on
 * pages.
 */
package com.elrelin.pdfviewer.ui.main;

public interface SelectableFragment {
    void setSelectionMode(boolean selectionMode);

    void refresh();

    void clearSelection();
}
