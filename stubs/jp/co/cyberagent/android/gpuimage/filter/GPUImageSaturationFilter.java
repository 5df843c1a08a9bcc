/*
 * GPUImage stand-in (see GPUImageFilter): moves each pixel away from (above 1) or towards (below 1)
 * its grey by the saturation, computed on the CPU.
 */
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSaturationFilter extends GPUImagePixelFilter {
    private float saturation = 1f;

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    @Override
    protected void filterPixel(float[] rgb) {
        float l = luminance(rgb);
        for (int i = 0; i < 3; i++) rgb[i] = l + (rgb[i] - l) * saturation;
    }
}
