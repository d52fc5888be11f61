package com.example.module.tongkuan.utils

import android.os.Handler
import android.os.Looper
import com.aijianji.lib_photoedit.entity.PvsImageLayer
import com.aijianji.lib_photoedit.entity.PvsLayer
import com.aijianji.lib_photoedit.entity.PvsShapeLayer
import com.aijianji.lib_photoedit.entity.PvsTextLayer
import com.example.module.tongkuan.data.entity.TimeLineData

/**
 * Adds, updates and deletes layers of TimeLineData.pvsTimeLine, keeping undo and redo stacks.
 * Layers are matched by objectId; the stacks keep their own copies, so later gestures on a layer
 * never change a recorded step. A change asked for off the main thread (the crop screen saves on a
 * worker) is made on the main thread, where the listener redraws.
 */
object OperationUtils {
    /** The editor on screen; a new one (or none) starts with an empty history, and is told so. */
    var operationListener: OperationListener? = null
        set(value) {
            // The field is set before clear, so the new listener, not the old one, hears
            // onDataChange.
            field = value
            clear()
        }

    /**
     * index is where the layer sat for ADD and DELETE and -1 for UPDATE. old and new are private
     * copies.
     */
    private class Operation(val kind: Int, val index: Int, val old: PvsLayer?, val new: PvsLayer?)

    private const val ADD = 0
    private const val DELETE = 1
    private const val UPDATE = 2

    private val undoStack = ArrayDeque<Operation>()
    private val redoStack = ArrayDeque<Operation>()

    fun hasUndoOperation() = undoStack.isNotEmpty()

    fun hasRedoOperation() = redoStack.isNotEmpty()

    fun clear() {
        undoStack.clear()
        redoStack.clear()
        operationListener?.onDataChange()
    }

    fun addImageLayer(index: Int, layer: PvsImageLayer) = add(index, layer)
    fun addTextLayer(index: Int, layer: PvsTextLayer) = add(index, layer)
    fun addShapeLayer(index: Int, layer: PvsShapeLayer) = add(index, layer)

    fun updateImageLayer(old: PvsImageLayer, new: PvsImageLayer) = update(old, new)
    fun updateTextLayer(old: PvsTextLayer, new: PvsTextLayer) = update(old, new)
    fun updateShapeLayer(old: PvsShapeLayer, new: PvsShapeLayer) = update(old, new)

    fun deleteImageLayer(index: Int, layer: PvsImageLayer) = delete(index, layer)
    fun deleteTextLayer(index: Int, layer: PvsTextLayer) = delete(index, layer)
    fun deleteShapeLayer(index: Int, layer: PvsShapeLayer) = delete(index, layer)

    private fun onMain(block: () -> Unit) {
        // Off the main thread the block is posted, so the caller returns before the layer list
        // changes.
        if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
    }

    private fun add(index: Int, layer: PvsLayer) = onMain {
        // With no time line, nothing changes and nothing is recorded.
        val at = insert(index, layer) ?: return@onMain
        // The copy is taken right after the insert, so later edits to layer never reach the
        // recorded step.
        record(Operation(ADD, at, null, layer.copy()))
        notifyAdd(layer, false)
    }

    private fun update(old: PvsLayer, new: PvsLayer) = onMain {
        replace(new) ?: return@onMain
        record(Operation(UPDATE, -1, old.copy(), new.copy()))
        notifyUpdate(old, new, false)
    }

    private fun delete(index: Int, layer: PvsLayer) = onMain {
        val at = remove(layer) ?: return@onMain
        // A negative index means "where it was found"; for example, deleting the third layer with
        // -1 records 2.
        record(Operation(DELETE, if (index >= 0) index else at, layer.copy(), null))
        notifyDel(layer, false)
    }

    /** Takes back the last step. */
    fun undo() {
        // An empty stack does nothing and sends no onDataChange.
        val op = undoStack.removeLastOrNull() ?: return
        when (op.kind) {
            // Removed by id. If the layer is already gone, no delete is sent, but the step still
            // moves to the redo stack.
            ADD -> remove(op.new!!)?.let { notifyDel(op.new, true) }
            // A fresh copy goes into the list, so the recorded copy stays untouched for a later
            // redo.
            DELETE -> op.old!!.copy().let { insert(op.index, it); notifyAdd(it, true) }
            else -> op.old!!.copy().let { old -> replace(old)?.let { notifyUpdate(it, old, true) } }
        }
        redoStack.addLast(op)
        operationListener?.onDataChange()
    }

    /** Does again the last step taken back. */
    fun redo() {
        val op = redoStack.removeLastOrNull() ?: return
        when (op.kind) {
            ADD -> op.new!!.copy().let { insert(op.index, it); notifyAdd(it, true) }
            DELETE -> remove(op.old!!)?.let { notifyDel(op.old, true) }
            else -> op.new!!.copy().let { new -> replace(new)?.let { notifyUpdate(it, new, true) } }
        }
        undoStack.addLast(op)
        operationListener?.onDataChange()
    }

    private fun record(op: Operation) {
        undoStack.addLast(op)
        // A new step drops everything that could have been redone.
        redoStack.clear()
        operationListener?.onDataChange()
    }

    private fun layers() = TimeLineData.pvsTimeLine?.layerList

    /** Puts [layer] at [index] (or on top); the index used. */
    private fun insert(index: Int, layer: PvsLayer): Int? {
        val list = layers() ?: return null
        // An out-of-range index goes on top; with 3 layers, -1 or 7 both give 3.
        val at = if (index in 0..list.size) index else list.size
        list.add(at, layer)
        return at
    }

    /** Removes the layer with [layer]'s id; its index. */
    private fun remove(layer: PvsLayer): Int? {
        // Looked up by objectId, so the layer passed in may be any copy of the one in the list.
        val at = TimeLineData.findOldLayerIndex(layer.objectId).takeIf { it >= 0 } ?: return null
        layers()!!.removeAt(at)
        return at
    }

    /** Puts [layer] in place of the one with its id; the layer it replaced. */
    private fun replace(layer: PvsLayer): PvsLayer? {
        val at = TimeLineData.findOldLayerIndex(layer.objectId).takeIf { it >= 0 } ?: return null
        // set returns the previous element, which the update callbacks hand over as the old layer.
        return layers()!!.set(at, layer)
    }

    private fun notifyAdd(layer: PvsLayer, fromTask: Boolean) {
        val l = operationListener ?: return
        when (layer) {
            is PvsImageLayer -> l.onAddImageLayer(layer, fromTask)
            is PvsTextLayer -> l.onAddTextLayer(layer, fromTask)
            is PvsShapeLayer -> l.onAddShapeLayer(layer, fromTask)
        }
    }

    private fun notifyDel(layer: PvsLayer, fromTask: Boolean) {
        val l = operationListener ?: return
        when (layer) {
            is PvsImageLayer -> l.onDelImageLayer(layer, fromTask)
            is PvsTextLayer -> l.onDelTextLayer(layer, fromTask)
            is PvsShapeLayer -> l.onDelShapeLayer(layer, fromTask)
        }
    }

    private fun notifyUpdate(old: PvsLayer, new: PvsLayer, fromTask: Boolean) {
        val l = operationListener ?: return
        // Both sides must be the same kind; a mixed pair notifies nothing.
        when {
            old is PvsImageLayer && new is PvsImageLayer -> l.onUpdateImageLayer(old, new, fromTask)
            old is PvsTextLayer && new is PvsTextLayer -> l.onUpdateTextLayer(old, new, fromTask)
            old is PvsShapeLayer && new is PvsShapeLayer -> l.onUpdateShapeLayer(old, new, fromTask)
        }
    }
}
