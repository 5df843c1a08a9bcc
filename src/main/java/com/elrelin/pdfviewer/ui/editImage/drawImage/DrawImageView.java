/*
 * Records finger strokes as DrawPath entries and repaints them in list order, each with its own
 * color, width and draw or erase mode. pathList holds what is drawn, undonePathList is the redo
 * stack and hiddenPathList keeps strokes taken off by hideAll. Touch input is ignored until
 * setIsTouch(true). setOnCheckPathListener must be called before undo, redo or a touch-down, since
 * these report the two counts to it.
 */
package com.elrelin.pdfviewer.ui.editImage.drawImage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.elrelin.pdfviewer.ui.editImage.model.DrawPath;

import java.util.ArrayList;
import java.util.List;

public class DrawImageView extends View {

    private List<DrawPath> pathList;
    private List<DrawPath> undonePathList;
    // Paths taken off the canvas by hideAll until showAll or clearHidden
    private List<DrawPath> hiddenPathList;

    private Paint paint;
    private final PorterDuffXfermode eraseXfermode =
            new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

    private int strokeSize = 5;
    private int color;
    private boolean touchEnabled = false;
    private OnPathCountChangeListener pathCountListener;
    private boolean drawSolid = true;

    public DrawImageView(Context context) {
        super(context);

        initPaint();
    }

    public DrawImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initPaint();
    }

    public DrawImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaint();
    }

    private void initPaint() {
        // A software layer gives the view its own bitmap, so CLEAR erase strokes wipe earlier
        // strokes in that bitmap.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        pathList = new ArrayList<>();
        undonePathList = new ArrayList<>();
        hiddenPathList = new ArrayList<>();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * Moves the newest undone path back on top of pathList. The counts are reported even when
     * there was nothing to redo.
     */
    public void redo() {
        if (undonePathList.size() > 0) {
            pathList.add(undonePathList.get(undonePathList.size() - 1)); // re-add last path from undone list to real list

            // remove last path from undone list
            undonePathList.remove(undonePathList.size() - 1);
            invalidate();
        }
        pathCountListener.onPathCountChanged(pathList.size(), undonePathList.size()); // update undo/redo button state
    }

    /**
     * Moves every drawn path into the hidden list and drops the redo history, without notifying
     * the count listener. A second call before showAll adds only paths drawn since the first call.
     */
    public void hideAll() {
        if (pathList.size() > 0) {
            hiddenPathList.addAll(pathList);

            pathList.clear();
            undonePathList.clear();
            invalidate();
        }
    }

    /**
     * Discards the hidden paths for good, so a later showAll does nothing.
     */
    public void clearHidden() {
        if (hiddenPathList.size() > 0) {
            hiddenPathList.clear();
        }
    }

    /**
     * Appends the hidden paths after any drawn since hiding, so they paint over those newer
     * strokes.
     */
    public void showAll() {
        if (hiddenPathList.size() > 0) {
            pathList.addAll(hiddenPathList);

            hiddenPathList.clear();
            invalidate();
        }
    }

    /**
     * Example: with 3 drawn and 0 undone, undo leaves 2 and 1 and reports (2, 1).
     */
    public void undo() {
        if (pathList.size() > 0) {
            undonePathList.add(pathList.get(pathList.size() - 1)); // move last path from real list to undone list

            // remove last path from real list
            pathList.remove(pathList.size() - 1);
            invalidate();
        }
        pathCountListener.onPathCountChanged(pathList.size(), undonePathList.size()); // update undo/redo button state
    }

    public int getPathDrawSize() {
        return pathList.size();
    }

    public int getSizeDraw() {
        return strokeSize;
    }

    /**
     * The shared paint is reset for every path: the stored color is looked up as a color resource
     * id, and the xfermode is cleared for draw paths so erase mode does not carry over.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        if (getResources() != null) {
            if (pathList.size() > 0) {
                for (int i = 0; i < pathList.size(); i++) {
                    if (getContext() != null) {
                        paint.setColor(ContextCompat.getColor(getContext(), pathList.get(i).getColor()));
                    }
                    paint.setStrokeWidth(pathList.get(i).getSize());
                    // Set if this is a normal draw or an erase operation
                    if (pathList.get(i).isDraw()) {
                        paint.setXfermode(null);
                    } else {
                        paint.setXfermode(eraseXfermode);
                    }
                    canvas.drawPath(pathList.get(i).getPath(), paint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getActionMasked()) {
            // moveTo and lineTo on the same point make a tap draw a round dot. A new stroke clears
            // the redo stack.
            case MotionEvent.ACTION_DOWN:
                if (touchEnabled) {
                    Path newPath = new Path();
                    newPath.moveTo(event.getX(), event.getY());
                    newPath.lineTo(event.getX(), event.getY());

                    pathList.add(new DrawPath(newPath, strokeSize, color, drawSolid));

                    undonePathList.clear();

                    pathCountListener.onPathCountChanged(pathList.size(), undonePathList.size()); // update undo/redo button state
                    invalidate();
                }
                break;
            // Extends the newest path, which ACTION_DOWN added.
            case MotionEvent.ACTION_MOVE:
                if (touchEnabled) {
                    pathList.get(pathList.size() - 1).getPath().lineTo(event.getX(), event.getY());
                    invalidate();
                }
                break;
            default:
                break;
        }
        // Returning true keeps the gesture's MOVE events coming to this view, and consumes touches
        // even while drawing is off.
        return true;
    }

    /**
     * A color resource id, used only for strokes started after this call.
     */
    public void setColor(int color) {
        this.color = color;
    }

    public void setIsTouch(boolean value) {
        this.touchEnabled = value;
    }

    public void setOnCheckPathListener(OnPathCountChangeListener listener) {
        pathCountListener = listener;
    }

    public void setSizeDraw(int value) {
        this.strokeSize = value;
    }

    /**
     * true draws solid strokes, false erases, from the next stroke on.
     */
    public void setTypeDraw(boolean value) {
        this.drawSolid = value;
    }

    public interface OnPathCountChangeListener {
        void onPathCountChanged(int pathCount, int undonePathCount);
    }
}
