/*
 * Maps a filter position to a display name and a GPUImage filter, so a page can list the names and
 * apply the one picked by its position. Names and factories come from one list, so their indices
 * always line up.
 */
package com.lansadex.module_kaman

import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter

/**
 * The filters of the filter page, by index.
 */
object GpuFilterUtils {

    /**
     * Each entry holds a constructor reference rather than a filter object, so every setFilter
     * call builds a new filter.
     */
    private val filters: List<Pair<String, () -> GPUImageFilter>> = listOf(
        "黑白" to ::GPUImageGrayscaleFilter,
        "怀旧" to ::GPUImageSepiaToneFilter,
        "反色" to ::GPUImageColorInvertFilter,
        "素描" to ::GPUImageSketchFilter,
        "暗角" to ::GPUImageVignetteFilter,
    )

    val names: List<String> get() = filters.map { it.first }

    /**
     * Sets a new filter of the [index]th kind on [gpuImage].
     */
    fun setFilter(index: Int, gpuImage: GPUImage) {
        // index must lie in 0..4. A value of -1 or anything past the end makes filters[index]
        // throw IndexOutOfBoundsException.
        gpuImage.setFilter(filters[index].second())
    }
}
