/*
 * GPUImage stand-in (see GPUImageFilter): scales each channel's distance from mid grey by the
 * contrast (1 leaves the image as it is), computed on the CPU.
 */
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageContrastFilter extends GPUImagePixelFilter {
    private final float contrast;

    public GPUImageContrastFilter() {
        this(1.2f);
    }

    public GPUImageContrastFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    protected void filterPixel(float[] rgb) {
        for (int i = 0; i < 3; i++) rgb[i] = (rgb[i] - 0.5f) * contrast + 0.5f;
    }
}
