/*
 * GPUImage stand-in (see GPUImageFilter): this neighbourhood filter is not computed here; it passes
 * the image through unchanged.
 */
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageDirectionalSobelEdgeDetectionFilter extends GPUImageFilter {
}
