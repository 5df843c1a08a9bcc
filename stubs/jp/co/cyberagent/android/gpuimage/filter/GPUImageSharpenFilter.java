/*
 * GPUImage stand-in (see GPUImageFilter): sharpening is not computed here; it passes the image
 * through unchanged.
 */
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSharpenFilter extends GPUImageFilter {
    private final float sharpness;

    public GPUImageSharpenFilter(float sharpness) {
        this.sharpness = sharpness;
    }
}
