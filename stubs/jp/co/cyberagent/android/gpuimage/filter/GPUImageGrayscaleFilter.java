/* GPUImage stand-in (see GPUImageFilter): grey by luminance, computed on the CPU. */
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageGrayscaleFilter extends GPUImagePixelFilter {

    @Override
    protected void filterPixel(float[] rgb) {
        float l = luminance(rgb);
        rgb[0] = l;
        rgb[1] = l;
        rgb[2] = l;
    }
}
