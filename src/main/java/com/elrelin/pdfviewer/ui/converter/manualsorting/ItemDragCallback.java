/*
 * Handles drag-to-reorder for a RecyclerView through ItemTouchHelper. Drags start only from an
 * explicit startDrag call, swiping is off, and items may move in all four directions. Each step of
 * a drag is sent to ManualSortListener.onItemMoved. When the drag ends, clearView sends the
 * overall start and end once through onDragEnded and then resets both recorded positions. In
 * dragFromPosition and dragToPosition, -1 means no drag is being tracked.
 */
package com.elrelin.pdfviewer.ui.converter.manualsorting;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ItemDragCallback extends ItemTouchHelper.Callback {

    private final ManualSortListener listener;
    private int dragFromPosition = -1;
    private int dragToPosition = -1;

    public ItemDragCallback(ManualSortListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Long-press dragging is off, so a drag begins only when ItemTouchHelper.startDrag is
        // called, as ManualSortActivity.onDragStart does.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // UP, DOWN, START and END together let grid cells move sideways as well as vertically. No
        // swipe directions are given.
        int dragFlag = ItemTouchHelper.Callback.makeFlag(ItemTouchHelper.ACTION_STATE_DRAG
                , ItemTouchHelper.UP |
                  ItemTouchHelper.DOWN |
                  ItemTouchHelper.START |
                  ItemTouchHelper.END
        );
        return dragFlag;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();

        // The start is recorded only on a drag's first onMove. The target follows every
        // step.
        if (dragFromPosition == -1) dragFromPosition = fromPosition;
        dragToPosition = toPosition;

        // Returning true tells ItemTouchHelper the move is done. The listener must already have
        // moved the data and notified the adapter by then.
        listener.onItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // onDragEnded fires only if the drag ended away from its start. A press and release
        // with no move sends nothing.
        if (dragFromPosition != -1 && dragToPosition != -1 && dragFromPosition != dragToPosition) {
            // For example, dragging a cell from 0 to 1 and then to 2 gives onItemMoved(0,1) and
            // onItemMoved(1,2), and then a single onDragEnded(0,2).
            listener.onDragEnded(dragFromPosition, dragToPosition);
        }
        // Resetting to -1 makes the next drag record its own start in onMove.
        dragFromPosition = dragToPosition = -1; // Reset positions
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

    }
}
