// Replacement for the unserved MagicIndicator library, written from its callers (the tongkuan
// template editors' category tabs); not the library's own source.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * A horizontal row of tabs built from a CommonNavigatorAdapter: scrolling with each tab at its
 * own width, or (adjust mode) the tabs sharing the width evenly.
 */
public class CommonNavigator extends FrameLayout {
    private final HorizontalScrollView scrollView;
    private final TitleContainer titleContainer;
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private boolean adjustMode;
    private int selectedIndex;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            build();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(true);
        titleContainer = new TitleContainer(context);
        scrollView.addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        build();
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        build();
    }

    public int getLeftPadding() {
        return titleContainer.getPaddingLeft();
    }

    public void setLeftPadding(int leftPadding) {
        titleContainer.setPadding(leftPadding, 0, titleContainer.getPaddingRight(), 0);
    }

    public int getRightPadding() {
        return titleContainer.getPaddingRight();
    }

    public void setRightPadding(int rightPadding) {
        titleContainer.setPadding(titleContainer.getPaddingLeft(), 0, rightPadding, 0);
    }

    /** Marks tab {@code position} as current and scrolls it into the middle of the row. */
    public void onPageSelected(int position) {
        selectedIndex = position;
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            // The stub only switches each tab view's selected state here, whereas the library's
            // navigator calls onSelected and onDeselected on its IPagerTitleView tabs.
            titleContainer.getChildAt(i).setSelected(i == position);
        }
        titleContainer.invalidate();
        final View tab = titleContainer.getChildAt(position);
        if (tab != null) {
            scrollView.post(() -> scrollView.smoothScrollTo(
                    tab.getLeft() + tab.getWidth() / 2 - scrollView.getWidth() / 2, 0));
        }
    }

    private void build() {
        titleContainer.removeAllViews();
        indicator = null;
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View title = adapter.getTitleView(getContext(), i);
            LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            titleContainer.addView(title, lp);
        }
        if (adapter != null) {
            indicator = adapter.getIndicator(getContext());
        }
        onPageSelected(Math.max(0, Math.min(selectedIndex, count - 1)));
    }

    private class TitleContainer extends LinearLayout {
        TitleContainer(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            View selected = getChildAt(selectedIndex);
            if (indicator != null && selected != null) {
                // The stub paints the mark straight onto the tab row's canvas within the current
                // tab's bounds, whereas in the library the indicator is a View of its own in a
                // separate container, given the tab positions and the page scroll offsets.
                indicator.draw(canvas, new Rect(selected.getLeft(), selected.getTop(),
                        selected.getRight(), selected.getBottom()));
            }
        }
    }
}
