package com.itextpdf.kernel.geom;

/**
 * Stand-in for iText's com.itextpdf.kernel.geom.Vector (iText can't be used here): a point in
 * text space, read by index 0 (x), 1 (y), 2 (z).
 */
public class Vector {

    private final float[] values;

    public Vector(float x, float y, float z) {
        values = new float[]{x, y, z};
    }

    public float get(int index) {
        return values[index];
    }
}
