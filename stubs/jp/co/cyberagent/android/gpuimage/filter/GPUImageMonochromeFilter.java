/*
 * GPUImage stand-in (see GPUImageFilter): tints the pixel's grey with a sepia-like colour by an
 * overlay blend and mixes that with the original by the intensity, computed on the CPU.
 */
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageMonochromeFilter extends GPUImagePixelFilter {
    private static final float[] TINT = {0.6f, 0.45f, 0.3f};
    private float intensity = 1f;

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    @Override
    protected void filterPixel(float[] rgb) {
        float l = luminance(rgb);
        for (int i = 0; i < 3; i++) {
            float tinted = l < 0.5f ? 2f * l * TINT[i] : 1f - 2f * (1f - l) * (1f - TINT[i]);
            rgb[i] = rgb[i] + (tinted - rgb[i]) * intensity;
        }
    }
}
