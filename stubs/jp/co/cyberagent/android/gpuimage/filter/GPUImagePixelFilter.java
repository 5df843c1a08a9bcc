/*
 * Part of the GPUImage stand-in (see GPUImageFilter): the base of the filters computed per pixel
 * on the CPU.
 */
package jp.co.cyberagent.android.gpuimage.filter;

abstract class GPUImagePixelFilter extends GPUImageFilter {

    @Override
    protected boolean changesPixels() {
        return true;
    }

    @Override
    protected abstract void filterPixel(float[] rgb);
}
