package com.example.module.tongkuan.data.entity

import com.aijianji.lib_photoedit.entity.PvsTimeLine

/** The time line of the editor on screen, which OperationUtils changes. */
object TimeLineData {
    /**
     * Null until an editor sets it; findOldLayerIndex then returns -1.
     */
    var pvsTimeLine: PvsTimeLine? = null

    /** The index of the layer with [objectId] in the layer list, or -1. */
    fun findOldLayerIndex(objectId: Long): Int =
        pvsTimeLine?.layerList?.indexOfFirst { it.objectId == objectId } ?: -1
}
