// Replacement for the unserved com.aijianji.lib_photoedit library, written from its callers
// (the tongkuan template editors); not the library's own source.
package com.aijianji.lib_photoedit.interfaces;

import com.aijianji.lib_photoedit.entity.PvsLayer;

/** Told when a tap on the edit view lands on a layer (the topmost one under the finger). */
public interface PvsEditViewListener {
    void onClickLayer(PvsLayer pvsLayer);
}
