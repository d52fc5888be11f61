package jp.co.cyberagent.android.gpuimage.filter;

/**
 * Stand-in for GPUImage's colour inversion filter (no settings are used here).
 */
public class GPUImageColorInvertFilter extends GPUImageFilter {
}
