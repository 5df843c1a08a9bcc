/*
 * Lets the user reorder ImageItems by dragging cells in a grid. The list arrives in the intent
 * extra "manual_sorting_key" and is shown by ManualSortAdapter in 2 or 4 columns. Long presses in
 * the adapter start drags through an attached ItemTouchHelper driven by ItemDragCallback. Each
 * drag step moves the item within the shared list; when the drag ends, positions are renumbered
 * and all cells are redrawn. Back, from the system or the toolbar home button, returns the list
 * under the same key with RESULT_OK.
 */
package com.elrelin.pdfviewer.ui.converter.manualsorting;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.base.BaseActivity;
import com.elrelin.pdfviewer.ui.converter.model.ImageItem;
import viewbinding.ActivityManualSortBinding;

import java.util.ArrayList;

public class ManualSortActivity extends BaseActivity implements ManualSortAdapter.DragStartListener, ManualSortListener {

    private ActivityManualSortBinding binding;

    private ManualSortAdapter adapter;
    private ArrayList<ImageItem> items;
    private ItemTouchHelper itemTouchHelper;

    /**
     * Uses 2 columns in portrait and 4 for any other orientation.
     */
    private int getSpanCountItem() {
        int orientation = getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_PORTRAIT
                ? 2
                : 4;
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_privious);
        }
        setupToolbarAndView(binding.toolbar, binding.rcImagesManualSort);
    }

    /**
     * Sets each item's stored position to its list index. For example, after the third image is
     * dragged to the front it gets 0 and the former first image gets 1. The cell number labels
     * read this value.
     */
    private void updatePositions() {
        for (int i = 0; i < items.size(); i++) {
            ImageItem item = items.get(i);
            item.setPosition(i);  // Update position based on new order
        }
    }

    @Override
    public View createContentView() {
        binding = ActivityManualSortBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setupToolbar();
        adapter = new ManualSortAdapter(this, this);
        ItemDragCallback itemDragCallback = new ItemDragCallback(this);
        itemTouchHelper = new ItemTouchHelper(itemDragCallback);
        itemTouchHelper.attachToRecyclerView(binding.rcImagesManualSort);
        binding.rcImagesManualSort.setLayoutManager(new GridLayoutManager(this, getSpanCountItem()));
        binding.rcImagesManualSort.setAdapter(adapter);
        // Null when the extra is missing. The adapter then keeps its own empty list, no cells can
        // be dragged, and back returns a null extra.
        items = getIntent().getParcelableArrayListExtra("manual_sorting_key");
        if (items != null) {
            // The adapter stores this same list object, so moves made in onItemMoved are seen by
            // the adapter without copying.
            adapter.setItems(items);  // Set items in the adapter
        }

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent data = new Intent();
                // Sends back the list under the key it arrived with, holding the dragged order and
                // positions renumbered by updatePositions.
                data.putExtra("manual_sorting_key",  items);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // If the activity receives the change without being recreated, a new GridLayoutManager
        // applies the span count for the new orientation.
        binding.rcImagesManualSort.setLayoutManager(new GridLayoutManager(this, getSpanCountItem()));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Routes the home button through the back dispatcher, so the same callback sets the
            // result and finishes.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        // Moves reported with NO_POSITION are ignored.
        if (toPosition != RecyclerView.NO_POSITION && toPosition != items.size() + 1) {
            // Update the items list
            ImageItem item = items.get(fromPosition);
            items.remove(item);
            items.add(toPosition, item);
            // notifyItemMoved only animates the move and does not rebind. Number labels stay as
            // they were until onDragEnded refreshes them.
            adapter.notifyItemMoved(fromPosition, toPosition);
        }
    }

    @Override
    public void onDragEnded(int fromPosition, int toPosition) {
        // Update positions based on the new order
        updatePositions();
        // A full refresh rebinds every cell, so the labels show the positions just renumbered.
        adapter.notifyDataSetChanged();  // Notify adapter to refresh RecyclerView
    }

    @Override
    public void onDragStart(RecyclerView.ViewHolder viewHolder) {
        // Starts the drag on the long-pressed holder. ItemDragCallback disables long-press
        // dragging, so this call is the only way a drag begins.
        itemTouchHelper.startDrag(viewHolder);
    }

}
