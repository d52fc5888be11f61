// Replacement for the unserved MagicIndicator library, written from its callers (the tongkuan
// template editors' category tabs); not the library's own source.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Canvas;
import android.graphics.Rect;

/** Draws the mark of the current tab; called after the tabs are drawn. */
public interface IPagerIndicator {
    /** {@code selectedTitle}: the current tab's bounds in the tab row. */
    void draw(Canvas canvas, Rect selectedTitle);
}
