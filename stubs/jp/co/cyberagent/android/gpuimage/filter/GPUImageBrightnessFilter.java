/* GPUImage stand-in (see GPUImageFilter): adds brightness (-1..1) to each channel, on the CPU. */
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageBrightnessFilter extends GPUImagePixelFilter {
    private final float brightness;

    public GPUImageBrightnessFilter(float brightness) {
        this.brightness = brightness;
    }

    @Override
    protected void filterPixel(float[] rgb) {
        for (int i = 0; i < 3; i++) rgb[i] += brightness;
    }
}
