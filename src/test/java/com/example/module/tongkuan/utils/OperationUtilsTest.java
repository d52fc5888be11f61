/*
 * Tests OperationUtils' undo and redo history against a bare PvsTimeLine installed in
 * TimeLineData. Each test first sets the timeline and clears the history, because both singletons
 * keep state across tests. Results are read through shown, which lists the timeline's layers
 * bottom first.
 */
package com.example.module.tongkuan.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.aijianji.lib_photoedit.entity.PvsImageLayer;
import com.aijianji.lib_photoedit.entity.PvsShapeLayer;
import com.aijianji.lib_photoedit.entity.PvsTextLayer;
import com.aijianji.lib_photoedit.entity.PvsTimeLine;
import com.example.module.tongkuan.data.entity.TimeLineData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class OperationUtilsTest {
    private final PvsTimeLine timeLine = new PvsTimeLine();
    private final OperationUtils ops = OperationUtils.INSTANCE;

    /** The layers shown, bottom first: a text layer by its text, another by its kind. */
    private String shown() {
        // Text layers print their text so that updates show; other layers print only their kind.
        return timeLine.getLayerList().stream()
                .map(l -> l instanceof PvsTextLayer ? ((PvsTextLayer) l).getText() : l instanceof PvsImageLayer ? "image" : "shape")
                .collect(Collectors.joining(","));
    }

    /** Adding and updating, which the editor's undo test (a deletion) leaves out; a new step drops the redo history. */
    @Test
    public void undoAndRedoStepThroughAddAndUpdate() {
        TimeLineData.INSTANCE.setPvsTimeLine(timeLine);
        ops.clear();
        PvsTextLayer text = new PvsTextLayer();
        text.setText("a");
        ops.addTextLayer(0, text);
        PvsTextLayer edited = (PvsTextLayer) text.copy();
        edited.setText("b");
        ops.updateTextLayer(text, edited);
        // The later edit still shows, so the timeline holds the recorded object itself. Undo then
        // returns to a.
        edited.setText("changed after it was recorded");
        assertEquals("changed after it was recorded", shown());

        ops.undo();
        assertEquals("a", shown());
        ops.undo();
        assertEquals("", shown());
        assertFalse(ops.hasUndoOperation());
        // A third undo with an empty history must not throw.
        ops.undo();

        ops.redo();
        ops.redo();
        assertEquals("b", shown());
        ops.undo();
        assertTrue(ops.hasRedoOperation());
        // A new step after an undo drops the redo entry, as asserted below.
        ops.addShapeLayer(5, new PvsShapeLayer());
        assertEquals("a,shape", shown());
        assertFalse(ops.hasRedoOperation());
    }

    @Test
    public void aStepOnALayerNotShownIsNotRecorded() {
        TimeLineData.INSTANCE.setPvsTimeLine(timeLine);
        ops.clear();
        PvsImageLayer gone = new PvsImageLayer();
        // gone is never in the timeline, so updating and deleting it record nothing. Adding with
        // no timeline set records nothing either.
        ops.updateImageLayer(gone, (PvsImageLayer) gone.copy());
        ops.deleteImageLayer(0, gone);
        assertFalse(ops.hasUndoOperation());
        TimeLineData.INSTANCE.setPvsTimeLine(null);
        ops.addImageLayer(0, gone);
        assertFalse(ops.hasUndoOperation());
    }
}
