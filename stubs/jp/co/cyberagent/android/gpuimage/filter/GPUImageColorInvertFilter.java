/* GPUImage stand-in (see GPUImageFilter): inverts each colour channel, computed on the CPU. */
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageColorInvertFilter extends GPUImagePixelFilter {

    @Override
    protected void filterPixel(float[] rgb) {
        for (int i = 0; i < 3; i++) rgb[i] = 1f - rgb[i];
    }
}
