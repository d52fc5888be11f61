/*
 * Turns OperationUtils' change callbacks into updates of a PvsEditView and its DragRectView. Add
 * and update callbacks go through show, with an edit type fixed per layer class. Delete and sort
 * callbacks go through hide, and both paths redraw the canvas afterwards. The isFromTask flag and
 * the old layer of an update are not read, so undo, redo and direct edits all look the same here.
 */
package com.example.module.tongkuan.utils

import com.aijianji.lib_photoedit.entity.PvsBackgroundLayer
import com.aijianji.lib_photoedit.entity.PvsImageLayer
import com.aijianji.lib_photoedit.entity.PvsLayer
import com.aijianji.lib_photoedit.entity.PvsShapeLayer
import com.aijianji.lib_photoedit.entity.PvsTextLayer
import com.aijianji.lib_photoedit.widget.DragRectView
import com.aijianji.lib_photoedit.widget.PvsEditView

/**
 * Shows each change on the edit view: the added or updated layer gets the selection box, a
 * deleted one loses it, and the canvas is redrawn.
 */
class EditViewOperationListener(
    private val editView: PvsEditView,
    private val dragRectView: DragRectView,
) : OperationListener {
    /**
     * A null layer still redraws the canvas but leaves the selection box as it was.
     */
    private fun show(editType: Int, layer: PvsLayer?) {
        layer?.let { dragRectView.setEditTypeAndShow(editType, it) }
        editView.notifyCanvas()
    }

    private fun hide() {
        dragRectView.dismiss()
        editView.notifyCanvas()
    }

    /**
     * Hands the new background to the edit view without touching the selection box or calling
     * notifyCanvas here.
     */
    override fun onUpdateBackground(pvsBackgroundLayer: PvsBackgroundLayer) = editView.replaceBackground(pvsBackgroundLayer)
    override fun onAddImageLayer(pvsImageLayer: PvsImageLayer?, isFromTask: Boolean) = show(4, pvsImageLayer)
    override fun onDelImageLayer(pvsImageLayer: PvsImageLayer?, isFromTask: Boolean) = hide()
    override fun onUpdateImageLayer(pvsOldImageLayer: PvsImageLayer?, pvsImageLayer: PvsImageLayer?, isFromTask: Boolean) = show(4, pvsImageLayer)
    override fun onAddTextLayer(pvsTextLayer: PvsTextLayer?, isFromTask: Boolean) = show(5, pvsTextLayer)
    override fun onDelTextLayer(pvsTextLayer: PvsTextLayer?, isFromTask: Boolean) = hide()
    override fun onUpdateTextLayer(pvsOldLayer: PvsTextLayer?, pvsTextLayer: PvsTextLayer?, isFromTask: Boolean) = show(5, pvsTextLayer)
    override fun onAddShapeLayer(pvsShapeLayer: PvsShapeLayer?, isFromTask: Boolean) = show(3, pvsShapeLayer)
    override fun onDelShapeLayer(pvsShapeLayer: PvsShapeLayer?, isFromTask: Boolean) = hide()
    override fun onUpdateShapeLayer(pvsOldLayer: PvsShapeLayer?, pvsShapeLayer: PvsShapeLayer?, isFromTask: Boolean) = show(3, pvsShapeLayer)
    /**
     * Reordering hides the selection box rather than keeping it on a layer.
     */
    override fun onSortShapeLayer(oldLayerList: List<PvsLayer>, sortLayerList: List<PvsLayer>, isFromTask: Boolean) = hide()
    /**
     * A change of the undo or redo stacks needs no redraw here.
     */
    override fun onDataChange() = Unit
}
