// Replacement for the unserved com.aijianji.lib_photoedit library, written from its callers
// (the tongkuan template editors); not the library's own source.
package com.aijianji.lib_photoedit.interfaces;

/** Told by PvsEditView when its canvas gets a new size (canvas pixels). */
public interface CanvasSizeChangeListener {
    void onCanvasSizeChanged(int canvasWidth, int canvasHeight);
}
