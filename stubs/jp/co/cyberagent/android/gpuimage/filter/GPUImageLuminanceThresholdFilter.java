/*
 * GPUImage stand-in (see GPUImageFilter): white where the luminance reaches the threshold, black
 * elsewhere, computed on the CPU.
 */
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageLuminanceThresholdFilter extends GPUImagePixelFilter {
    private float threshold = 0.5f;

    public void setThreshold(float threshold) {
        this.threshold = threshold;
    }

    @Override
    protected void filterPixel(float[] rgb) {
        float v = luminance(rgb) >= threshold ? 1f : 0f;
        rgb[0] = v;
        rgb[1] = v;
        rgb[2] = v;
    }
}
