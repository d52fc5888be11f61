package jp.co.cyberagent.android.gpuimage.filter;

/**
 * Stand-in for GPUImage's sepia tone filter (no settings are used here).
 */
public class GPUImageSepiaToneFilter extends GPUImageFilter {
}
