/*
 * Callbacks from ItemDragCallback: onItemMoved for each drag step, and onDragEnded once when a
 * drag finishes away from where it started.
 */
package com.elrelin.pdfviewer.ui.converter.manualsorting;

public interface ManualSortListener {
    void onItemMoved(int fromPosition, int toPosition);
    void onDragEnded(int fromPosition, int toPosition);
}
