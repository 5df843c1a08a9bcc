/*
 * Drives the brush tool panel of the image editor. It builds round color swatches, shows them in a
 * horizontal list, and turns taps on swatches, undo, redo, draw and erase, plus moves of the size
 * slider, into calls on a BrushListener implemented by the host activity. Swatches are drawn on a
 * worker thread started from initViews, then handed to the adapter on the UI thread, where the
 * first color is selected and reported. The starting line size and path count come from the
 * arguments set by newInstance, and the host can later refresh the undo and redo icons and the
 * draw or erase highlight through the public methods.
 */
package com.elrelin.pdfviewer.ui.editImage.drawImage;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.base.BaseFragment;
import com.elrelin.pdfviewer.ui.editImage.model.ColorBrush;

import utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class BrushFragment extends BaseFragment {
    private static final String LINE_SIZE_KEY = "line_size_key";
    private static final String PATH_LIST_SIZE_KEY = "path_list_size";
    @BindView(R.id.imgUndo)
    ImageView mImgUndo;
    @BindView(R.id.imgRedo)
    ImageView mImgRedo;
    @BindView(R.id.imgDraw)
    ImageView mImgDraw;
    @BindView(R.id.imgErase)
    ImageView mImgErase;
    @BindView(R.id.seekBarSizeBrush)
    SeekBar mSeekBarSize;
    @BindView(R.id.recyclerViewBrush)
    RecyclerView mRecyclerView;
    /**
     * The slider's max is set to maxLineSize - 1, so its range of 0 to 49 maps to line sizes 1 to
     * 50.
     */
    private final int maxLineSize = 50;
    private final int minLineSize = 1;
    private BrushFragment.BrushListener brushListener;
    /**
     * Filled by loadColors on the worker thread, then copied into the adapter by applyColors on
     * the UI thread.
     */
    private final List<ColorBrush> colorBrushes = new ArrayList<>();
    private ColorDrawerAdapter colorAdapter;
    // Taken on the UI thread, so the swatches can still be drawn after a detach.
    private Resources colorResources;

    /**
     * The listener gets the color value stored in the tapped ColorBrush, and then the highlight
     * moves to that swatch.
     */
    private void onColorItemClick(View view, int position) {
        if (null != brushListener) {
            brushListener.setBrushColor(colorBrushes.get(position).getColor());
        }
        selectColor(position);
    }

    /**
     * Rebuilds the list from scratch, with one swatch per entry of FileUtils.colors in the same
     * order, so list positions match the array indices.
     */
    private void loadColors() {
        if (colorBrushes.size() > 0) {
            colorBrushes.clear();
        }
        for (int i = 0; i < FileUtils.colors.length; i++) {
            colorBrushes.add(new ColorBrush(createColorBitmap(FileUtils.colors[i]), FileUtils.colors[i]));
        }
    }

    public static BrushFragment newInstance(int size, int pathListSize) {
        Bundle bundle = new Bundle();
        BrushFragment brushFragment = new BrushFragment();
        bundle.putInt(LINE_SIZE_KEY, size);
        bundle.putInt(PATH_LIST_SIZE_KEY, pathListSize);
        brushFragment.setArguments(bundle);
        return brushFragment;
    }

    /**
     * Draws a 48 by 48 transparent bitmap holding a filled, anti-aliased circle of radius 24
     * centered at (24, 24), touching all four edges. The argument goes through
     * colorResources.getColor, so each entry must be a color resource id.
     */
    private Bitmap createColorBitmap(int color) {
        final int bitmapSize = 48;
        Bitmap bitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        final Paint pSolid = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawARGB(0, 0, 0, 0);
        pSolid.setColor(colorResources.getColor(color));
        canvas.drawCircle(bitmapSize / 2.0f, bitmapSize / 2.0f, bitmapSize / 2.0f, pSolid);
        return bitmap;
    }

    /**
     * Needs at least one swatch, since colorBrushes.get(0) throws on an empty list; the first
     * color becomes the default brush color and is highlighted.
     */
    private void applyColors() {
        colorAdapter.setColorBrushes(colorBrushes);
        if (null != brushListener) {
            brushListener.setBrushColor(colorBrushes.get(0).getColor());
        }
        selectColor(0);
    }

    private void loadColorsInBackground() {
        // The activity is taken once, as a detach while the swatches are drawn clears it.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        loadColors();
        // The adapter update and its notifyDataSetChanged must run on the main thread, so they are
        // posted back rather than called from the worker.
        activity
                .runOnUiThread(
                        () -> applyColors()
                );
    }

    private void onUndoClick(View view) {
        if (null != brushListener) {
            brushListener.onUndo();
        }
    }

    private void onRedoClick(View view) {
        if (null != brushListener) {
            brushListener.onRedo();
        }
    }

    private void onDrawClick(View view) {
        setDrawMode(true);
        if (null != brushListener) {
            brushListener.onDrawSelected();
        }
    }

    private void onEraseClick(View view) {
        setDrawMode(false);
        if (null != brushListener) {
            brushListener.onEraseSelected();
        }
    }

    /**
     * Each icon turns gray when its list is empty; for example, (3, 0) shows a normal undo icon
     * and a gray redo icon.
     */
    public void updateUndoRedoIcons(int pathListSize, int redoListSize) {
        if (pathListSize == 0) {
            mImgUndo.setImageResource(R.drawable.ic_undo_gray);
        } else {
            mImgUndo.setImageResource(R.drawable.ic_undo);
        }

        if (redoListSize == 0) {
            mImgRedo.setImageResource(R.drawable.ic_redo_gray);
        } else {
            mImgRedo.setImageResource(R.drawable.ic_redo);
        }
    }

    /**
     * Marks only the swatch at position as chosen; an out-of-range position leaves none marked,
     * and the adapter then redraws every item.
     */
    public void selectColor(int position) {
        for (int i = 0; i < colorBrushes.size(); i++) {
            colorBrushes.get(i).setIsChoose(i == position);
        }
        colorAdapter.notifyDataSetChanged();
    }

    public void setDrawMode(boolean isDraw) {
        if (isDraw) {
            mImgDraw.setBackgroundResource(R.drawable.bg_select_type_drawer_image);
            mImgErase.setBackgroundResource(R.drawable.bg_no_select_type_drawer_image);
        } else {
            mImgDraw.setBackgroundResource(R.drawable.bg_no_select_type_drawer_image);
            mImgErase.setBackgroundResource(R.drawable.bg_select_type_drawer_image);
        }
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        int lineSize = 1;
        int pathListSize = 0;
        colorAdapter = new ColorDrawerAdapter(getActivity());
        // The worker starts only while attached, and colorResources must be set before it starts,
        // because loadColors reads it at once.
        if (getActivity() != null) {
            colorResources = getResources();
            new Thread(() -> loadColorsInBackground()).start();
        }
        mRecyclerView.setAdapter(colorAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        if (getArguments() != null) {
            lineSize = getArguments().getInt(LINE_SIZE_KEY);
            pathListSize = getArguments().getInt(PATH_LIST_SIZE_KEY);
        }

        mSeekBarSize.setMax(maxLineSize - 1);
        // Set before the change listener is attached, so this starting value is not sent to
        // setLineSize.
        mSeekBarSize.setProgress(lineSize);
        mSeekBarSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Progress starts at 0, line size starts at 1
                if (brushListener != null) {
                    brushListener.setLineSize(progress + 1);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        mImgUndo.setOnClickListener(
                v -> onUndoClick(v)
        );

        mImgRedo.setOnClickListener(
                v -> onRedoClick(v)
        );

        mImgDraw.setOnClickListener(
                v -> onDrawClick(v)
        );

        mImgErase.setOnClickListener(
                v -> onEraseClick(v)
        );

        // The redo count starts at zero, so its icon is gray; the undo icon depends on the path
        // count passed in.
        updateUndoRedoIcons(pathListSize, 0);

        colorAdapter.setOnItemClickListener((view1, position) -> onColorItemClick(view1, position));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // If the host does not implement BrushListener, brushListener stays null and every handler
        // skips its callback while still updating this panel.
        if (context instanceof BrushFragment.BrushListener) {
            brushListener = (BrushFragment.BrushListener) context;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_brush;
    }

    public interface BrushListener {
        void setBrushColor(int color);

        void onUndo();

        void onRedo();

        void onDrawSelected();

        void onEraseSelected();

        void setLineSize(int size);
    }
}
