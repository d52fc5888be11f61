package jp.co.cyberagent.android.gpuimage.filter;

/**
 * Stand-in for GPUImage's vignette filter (no settings are used here).
 */
public class GPUImageVignetteFilter extends GPUImageFilter {
}
