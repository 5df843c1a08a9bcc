package com.elrelin.pdfviewer.ui.editImage.drawImage;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.base.BaseFragment;
import com.elrelin.pdfviewer.ui.editImage.model.ColorBrush;
import com.elrelin.pdfviewer.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

import viewbinding.BrushBinding;

/**
 * Brush panel. It forwards undo/redo, draw/erase, color and size choices to the host activity and
 * reflects undo/redo availability.
 */
public class BrushSettingsFragment extends BaseFragment {
    /**
     * Interface to notify the host about adjusting brush settings
     * Gives access to undo and redo controls, as well as updating the chosen color
     */
    public interface BrushSettingsListener {
        /**
         * Called when undo clicked
         */
        void onUndo();

        /**
         * Called when redo clicked
         */
        void onRedo();

        /**
         * Called when erase type selected
         */
        void onEraseType();

        /**
         * Called when solid draw type selected
         */
        void onSolidType();

        /**
         * Called when user selects a different primary color
         *
         * @param color new primary color
         */
        void onColorChanged(int color);

        /**
         * Called when user changed size
         *
         * @param size new size
         */
        void onSizeChanged(int size);
    }

    private BrushBinding binding;

    // Listener to notify the host, defined in onAttach
    private BrushSettingsListener listener;
    private final int maxSize = 50;
    private final int defaultSize = 1;
    private final List<ColorBrush> colorBrushes = new ArrayList<>();
    private static final String LINE_SIZE_KEY = "line_size_key";
    private static final String PATH_LIST_SIZE_KEY = "path_list_size";
    private ColorBrushAdapter colorAdapter;
    // Resources used by the worker thread that builds the color icons
    private Resources colorResources;

    /**
     * Sets up the listener by casting the attached context to the listener
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // If the host does not implement the listener, it stays null and most callbacks are
        // skipped.
        if (context instanceof BrushSettingsListener) {
            listener = (BrushSettingsListener) context;
        }
    }

    @Override
    public View createView() {
        binding = BrushBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        colorAdapter = new ColorBrushAdapter(getActivity());
        if (getActivity() != null) {
            // The color icon bitmaps are built off the main thread. The result is applied back on
            // the UI thread.
            colorResources = getResources();
            new Thread(this::loadColorsAsync).start();
        }
        binding.recyclerViewBrush.setAdapter(colorAdapter);
        binding.recyclerViewBrush.setLayoutManager(
                new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Fallback values when the fragment was created without newInstance.
        int lineSize = 1;
        int pathListSize = 0;
        if (getArguments() != null) {
            lineSize = getArguments().getInt(LINE_SIZE_KEY);
            pathListSize = getArguments().getInt(PATH_LIST_SIZE_KEY);
        }
        // Progress 0..49 maps to stroke size 1..50 through the +1 in onProgressChanged.
        binding.seekBarSizeBrush.setMax(maxSize - 1);
        binding.seekBarSizeBrush.setProgress(lineSize - 1);
        binding.seekBarSizeBrush.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    // The +1 keeps the stroke size at least 1. For example, progress 0 gives size
                    // 1.
                    listener.onSizeChanged(progress + 1);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Unused
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Unused
            }
        });
        binding.imgUndo.setOnClickListener(this::onUndoClick);
        binding.imgRedo.setOnClickListener(this::onRedoClick);
        binding.imgDraw.setOnClickListener(this::onSolidTypeClick);
        binding.imgErase.setOnClickListener(this::onEraseTypeClick);

        // Only the drawn-path count is passed in, so redo starts out shown as unavailable.
        updateUndoRedo(pathListSize, 0);
        colorAdapter.setOnItemClickListener(this::onColorItemClick);
    }

    private Bitmap createColorIcon(int color) {
        // A 48 px icon. A radius of half the size gives a circle that touches all four edges.
        int size = 48;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Leaves the corners outside the circle transparent.
        canvas.drawARGB(0, 0, 0, 0);

        // Palette entries are color resource ids, not ARGB values.
        paint.setColor(colorResources.getColor(color));
        // Radius matches to draw a simple circle that fits the bitmap
        canvas.drawCircle((float) size / 2, (float) size / 2, (float) size / 2, paint);
        return bitmap;
    }

    /**
     * Runs on the UI thread. The palette must be non-empty. The first color becomes the default
     * and is reported to the host when it listens.
     */
    private void applyFirstColor() {
        colorAdapter.setColors(colorBrushes);
        if (listener != null) {
            listener.onColorChanged(colorBrushes.get(0).getColor());
        }
        selectColor(0);
    }

    private void loadColorsAsync() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        buildColorList();
        // Adapter and views may only be touched on the UI thread.
        activity.runOnUiThread(this::applyFirstColor);
    }

    /**
     * Creates new instance
     *
     * @param lineSize size of line drawing
     * @param pathListSize number of drawn paths
     * @return new fragment instance
     */
    public static BrushSettingsFragment newInstance(int lineSize, int pathListSize) {
        final Bundle args = new Bundle();
        final BrushSettingsFragment fragment = new BrushSettingsFragment();
        args.putInt(LINE_SIZE_KEY, lineSize);
        args.putInt(PATH_LIST_SIZE_KEY, pathListSize);
        fragment.setArguments(args);
        return fragment;
    }

    private void onUndoClick(View view) {
        if (listener != null) {
            listener.onUndo();
        }
    }

    private void onRedoClick(View view) {
        if (listener != null) {
            listener.onRedo();
        }
    }

    private void onSolidTypeClick(View view) {
        updateTypeSelection(true);
        if (listener != null) {
            listener.onSolidType();
        }
    }

    private void onEraseTypeClick(View view) {
        updateTypeSelection(false);
        if (listener != null) {
            listener.onEraseType();
        }
    }

    private void onColorItemClick(View view, int position) {
        if (listener != null) {
            // The position matches colorBrushes because setColors copied this list in the same
            // order.
            listener.onColorChanged(colorBrushes.get(position).getColor());
        }
        selectColor(position);
    }

    /**
     * Updates undo and redo buttons based on path counts
     *
     * @param pathListSize       Size of list of paths currently drawn
     * @param redoPathListSize   Size of list of paths that have been undone
     */
    public void updateUndoRedo(int pathListSize, int redoPathListSize) {
        // A zero count shows the gray icon. The buttons stay clickable either way.
        if (pathListSize == 0) {
            binding.imgUndo.setImageResource(R.drawable.ic_undo_gray);
        } else {
            binding.imgUndo.setImageResource(R.drawable.ic_undo);
        }

        if (redoPathListSize == 0) {
            binding.imgRedo.setImageResource(R.drawable.ic_redo_gray);
        } else {
            binding.imgRedo.setImageResource(R.drawable.ic_redo);
        }
    }

    /**
     * Marks exactly one entry as chosen. An index outside the list clears all marks.
     */
    public void selectColor(int index) {
        for (int i = 0; i < colorBrushes.size(); i++) {
            colorBrushes.get(i).setIsChoose(i == index);
        }
        colorAdapter.notifyDataSetChanged();
    }

    public void updateTypeSelection(boolean isDraw) {
        if (isDraw) {
            binding.imgDraw.setBackgroundResource(R.drawable.bg_select_type_drawer_image);
            binding.imgErase.setBackgroundResource(R.drawable.bg_no_select_type_drawer_image);
        } else {
            binding.imgDraw.setBackgroundResource(R.drawable.bg_no_select_type_drawer_image);
            binding.imgErase.setBackgroundResource(R.drawable.bg_select_type_drawer_image);
        }
    }

    /**
     * Rebuilds from the palette on every call, so repeated loads do not duplicate entries.
     */
    private void buildColorList() {
        if (colorBrushes.size() > 0) {
            colorBrushes.clear();
        }
        for (int i = 0; i < ImageUtils.colorPalette.length; i++) {
            colorBrushes.add(new ColorBrush(createColorIcon(ImageUtils.colorPalette[i]), ImageUtils.colorPalette[i]));
        }
    }
}
