package com.itextpdf.kernel.geom;

/**
 * Stand-in for iText's com.itextpdf.kernel.geom.Rectangle (iText can't be used here): a box in
 * PDF points, lower-left corner at (x, y).
 */
public class Rectangle {

    protected final float x;
    protected final float y;
    protected final float width;
    protected final float height;

    public Rectangle(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    /**
     * True when the segment (x1, y1)-(x2, y2) touches the box: the segment is clipped against
     * each side in turn, and it intersects when something of it is left.
     */
    public boolean intersectsLine(float x1, float y1, float x2, float y2) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        float[] p = {-dx, dx, -dy, dy};
        float[] q = {x1 - x, x + width - x1, y1 - y, y + height - y1};
        float enter = 0f;
        float leave = 1f;
        for (int i = 0; i < 4; i++) {
            if (p[i] == 0) {
                if (q[i] < 0) {
                    return false;
                }
            } else {
                float t = q[i] / p[i];
                if (p[i] < 0) {
                    enter = Math.max(enter, t);
                } else {
                    leave = Math.min(leave, t);
                }
                if (enter > leave) {
                    return false;
                }
            }
        }
        return true;
    }
}
