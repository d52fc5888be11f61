// Replacement for the unserved com.aijianji.lib_photoedit library, written from its callers
// (the tongkuan template editors); not the library's own source.
package com.aijianji.lib_photoedit.utils;

import android.graphics.Rect;

public final class RectUtils {
    private RectUtils() {
    }

    /**
     * The largest rect with the ratio width:height that fits in a viewWidth x viewHeight view,
     * centred in it; the whole view when either size of the ratio is not positive.
     */
    public static Rect getShowRect(int viewWidth, int viewHeight, int width, int height) {
        if (width <= 0 || height <= 0) {
            return new Rect(0, 0, viewWidth, viewHeight);
        }
        int w = viewWidth;
        int h = Math.round((float) viewWidth * height / width);
        if (h > viewHeight) {
            h = viewHeight;
            w = Math.round((float) viewHeight * width / height);
        }
        int left = (viewWidth - w) / 2;
        int top = (viewHeight - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }
}
