package jp.co.cyberagent.android.gpuimage.filter;

/**
 * Stand-in for GPUImage's sketch filter (no settings are used here).
 */
public class GPUImageSketchFilter extends GPUImageFilter {
}
