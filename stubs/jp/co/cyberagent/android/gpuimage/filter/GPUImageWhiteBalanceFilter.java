/*
 * GPUImage stand-in (see GPUImageFilter): shifts the colour temperature, computed on the CPU.
 * 5000 K leaves the image as it is; higher values warm it (more red, less blue), lower values cool
 * it. The shift is this stand-in's own linear rule, not the library's shader.
 */
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageWhiteBalanceFilter extends GPUImagePixelFilter {
    private float temperature = 5000f;

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    @Override
    protected void filterPixel(float[] rgb) {
        float shift = Math.max(-1f, Math.min(1f, (temperature - 5000f) / 5000f)) * 0.2f;
        rgb[0] *= 1f + shift;
        rgb[2] *= 1f - shift;
    }
}
