package jp.co.cyberagent.android.gpuimage.filter;

/**
 * Stand-in for GPUImage's grayscale filter (no settings are used here).
 */
public class GPUImageGrayscaleFilter extends GPUImageFilter {
}
