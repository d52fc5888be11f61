// Replacement for the unserved MagicIndicator library, written from its callers (the tongkuan
// template editors' category tabs); not the library's own source.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;

/**
 * Builds the tabs of a CommonNavigator. The navigator marks the current tab's view with
 * setSelected(true) (a ColorStateList with state_selected shows it); a title view's click
 * listener is the adapter's to set (e.g. to switch the ViewPager).
 */
public abstract class CommonNavigatorAdapter {
    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public abstract View getTitleView(Context context, int index);

    /** The mark under the current tab, or null for none. */
    public abstract IPagerIndicator getIndicator(Context context);

    /** Rebuilds the tabs of the navigator that shows this adapter. */
    public final void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    public final void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
