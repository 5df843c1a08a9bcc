package com.elrelin.pdfviewer.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base ViewHolder class that provides debounced click handling.
 * Clicks that come within CLICK_INTERVAL of the last accepted click are ignored.
 */
public abstract class DebouncedClickViewHolder extends RecyclerView.ViewHolder {

    /**
     * Minimum time between allowed clicks (in milliseconds)
     */
    private static final long CLICK_INTERVAL = 1000;

    /**
     * Static, so one accepted click blocks clicks on every holder for CLICK_INTERVAL. Starting at
     * class load also drops clicks in the first second.
     */
    private static long lastClickTime = System.currentTimeMillis();
    /**
     * Set by the caller through setPosition; it is not read from RecyclerView.
     */
    private int position;

    public DebouncedClickViewHolder(View view) {
        super(view);
        bindClickListener(view);
    }

    public int getItemPosition() {
        return position;
    }

    protected void bindClickListener(View view) {
        view.setOnClickListener(v -> handleClick(v));
    }

    public void onItemClick(View view) {
    }

    public void setPosition(int position) {
        this.position = position;
    }

    private void handleClick(View view) {
        if (isRapidClick(CLICK_INTERVAL)) {
            return;
        }
        onItemClick(view);
    }

    /**
     * Returns true if less than clickInterval milliseconds have passed since the last accepted click.
     *
     * @return true if the click should be ignored
     */
    private static boolean isRapidClick(long clickInterval) {
        long tempTime = System.currentTimeMillis();
        // Rejected clicks do not reset the timer: clicks every 600 ms are accepted at 0, 1200,
        // 2400 ms.
        boolean isRapidClick = Math.abs(tempTime - lastClickTime) < clickInterval;
        if (!isRapidClick) {
            lastClickTime = tempTime;
        }
        return isRapidClick;
    }
}
