/*
 * GPUImage stand-in (see GPUImageFilter): this edge filter is not computed here; it passes the
 * image through unchanged, and its settings are kept only.
 */
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageThresholdEdgeDetectionFilter extends GPUImageFilter {
    private float lineSize = 1f;
    private float threshold = 0.9f;

    public void setLineSize(float lineSize) {
        this.lineSize = lineSize;
    }

    public void setThreshold(float threshold) {
        this.threshold = threshold;
    }
}
