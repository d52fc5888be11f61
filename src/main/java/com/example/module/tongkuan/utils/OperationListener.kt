package com.example.module.tongkuan.utils

import com.aijianji.lib_photoedit.entity.PvsBackgroundLayer
import com.aijianji.lib_photoedit.entity.PvsImageLayer
import com.aijianji.lib_photoedit.entity.PvsLayer
import com.aijianji.lib_photoedit.entity.PvsShapeLayer
import com.aijianji.lib_photoedit.entity.PvsTextLayer

/**
 * Told by OperationUtils after each change of the time line; isFromTask is true when the change
 * is an undo or a redo. An update hands over the layer that was shown and the one shown now.
 */
interface OperationListener {
    /**
     * OperationUtils records no background steps, so this has no isFromTask flag.
     */
    fun onUpdateBackground(pvsBackgroundLayer: PvsBackgroundLayer)
    fun onAddImageLayer(pvsImageLayer: PvsImageLayer?, isFromTask: Boolean)
    fun onDelImageLayer(pvsImageLayer: PvsImageLayer?, isFromTask: Boolean)
    /**
     * The first layer is the one taken out of the list and the second the one put in. On an undo,
     * the second is the restored earlier state.
     */
    fun onUpdateImageLayer(pvsOldImageLayer: PvsImageLayer?, pvsImageLayer: PvsImageLayer?, isFromTask: Boolean)
    fun onAddTextLayer(pvsTextLayer: PvsTextLayer?, isFromTask: Boolean)
    fun onDelTextLayer(pvsTextLayer: PvsTextLayer?, isFromTask: Boolean)
    fun onUpdateTextLayer(pvsOldLayer: PvsTextLayer?, pvsTextLayer: PvsTextLayer?, isFromTask: Boolean)
    fun onAddShapeLayer(pvsShapeLayer: PvsShapeLayer?, isFromTask: Boolean)
    fun onDelShapeLayer(pvsShapeLayer: PvsShapeLayer?, isFromTask: Boolean)
    fun onUpdateShapeLayer(pvsOldLayer: PvsShapeLayer?, pvsShapeLayer: PvsShapeLayer?, isFromTask: Boolean)
    /**
     * OperationUtils never sends this one.
     */
    fun onSortShapeLayer(oldLayerList: List<PvsLayer>, sortLayerList: List<PvsLayer>, isFromTask: Boolean)

    /** The undo or redo stack changed. */
    fun onDataChange()
}
