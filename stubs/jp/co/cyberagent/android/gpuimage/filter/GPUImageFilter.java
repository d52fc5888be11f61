package jp.co.cyberagent.android.gpuimage.filter;

/**
 * Stand-in for GPUImage's filter base (a GL shader program in the real library): it only holds the
 * settings of its subclasses; the stand-in renderer draws no filter.
 */
public class GPUImageFilter {
}
