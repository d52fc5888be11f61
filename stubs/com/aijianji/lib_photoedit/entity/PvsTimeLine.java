// Replacement for the unserved com.aijianji.lib_photoedit library, written from its callers
// (the tongkuan template editors); not the library's own source.
package com.aijianji.lib_photoedit.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * What the edit view shows: the background and the layers, bottom first (the last one is on
 * top). viewWidth/viewHeight are the edit view's size, canvasWidth/canvasHeight the canvas's
 * size inside it (set by PvsEditView.changeCanvasSize); layer positions are canvas pixels.
 */
public class PvsTimeLine {
    private final List<PvsLayer> layerList = new ArrayList<>();
    private PvsBackgroundLayer backgroundLayer;
    private int viewWidth;
    private int viewHeight;
    private int canvasWidth;
    private int canvasHeight;

    /** The live, mutable list. */
    public List<PvsLayer> getLayerList() {
        return layerList;
    }

    public PvsBackgroundLayer getBackgroundLayer() {
        return backgroundLayer;
    }

    public void setBackgroundLayer(PvsBackgroundLayer backgroundLayer) {
        this.backgroundLayer = backgroundLayer;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    public int getCanvasWidth() {
        return canvasWidth;
    }

    public void setCanvasWidth(int canvasWidth) {
        this.canvasWidth = canvasWidth;
    }

    public int getCanvasHeight() {
        return canvasHeight;
    }

    public void setCanvasHeight(int canvasHeight) {
        this.canvasHeight = canvasHeight;
    }
}
