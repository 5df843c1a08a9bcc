/*
 * Stand-in for GPUImage's base filter (jp.co.cyberagent.android.gpuimage), which draws with OpenGL
 * ES and cannot run here. Filters are computed on the CPU: apply() returns a filtered copy of the
 * bitmap. This base filter, like the library's, passes the image through unchanged; subclasses
 * whose result is a per-pixel colour function override filterPixel. The sobel edge, threshold
 * edge, toon, sharpen and lookup filters are not computed and also pass the image through.
 */
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;

public class GPUImageFilter {

    public GPUImageFilter() {
    }

    /** A new ARGB_8888 bitmap holding this filter's result for source. */
    public Bitmap apply(Bitmap source) {
        Bitmap out = source.copy(Bitmap.Config.ARGB_8888, true);
        if (!changesPixels()) return out;
        int w = out.getWidth();
        int h = out.getHeight();
        int[] pixels = new int[w * h];
        out.getPixels(pixels, 0, w, 0, 0, w, h);
        float[] rgb = new float[3];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            rgb[0] = ((c >> 16) & 0xff) / 255f;
            rgb[1] = ((c >> 8) & 0xff) / 255f;
            rgb[2] = (c & 0xff) / 255f;
            filterPixel(rgb);
            pixels[i] = (c & 0xff000000) | (channel(rgb[0]) << 16) | (channel(rgb[1]) << 8) | channel(rgb[2]);
        }
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /** True for the filters that override filterPixel. */
    protected boolean changesPixels() {
        return false;
    }

    /** Changes one pixel's red, green and blue, each 0..1, in place. */
    protected void filterPixel(float[] rgb) {
    }

    /** Luminance with the Rec. 709 weights. */
    protected static float luminance(float[] rgb) {
        return 0.2125f * rgb[0] + 0.7154f * rgb[1] + 0.0721f * rgb[2];
    }

    private static int channel(float v) {
        return Math.round(Math.max(0f, Math.min(1f, v)) * 255f);
    }
}
