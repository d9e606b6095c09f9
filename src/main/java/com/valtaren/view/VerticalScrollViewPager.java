package com.valtaren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pager placed inside a vertical scroll view. Without an exact height it takes the height of the
 * page now shown, so the scroll view scrolls through that page; a re-measure after a page change
 * follows the new page.
 */
public class VerticalScrollViewPager extends CustomViewPager {

    public VerticalScrollViewPager(Context context) {
        super(context);
    }

    public VerticalScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int shownHeight = 0;
            int maxHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (((LayoutParams) child.getLayoutParams()).isDecor) {
                    continue;
                }
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int height = child.getMeasuredHeight();
                maxHeight = Math.max(maxHeight, height);
                // The page now shown starts at the pager's scroll position. Before the first
                // layout every page is at 0, and the tallest one is used.
                if (child.getLeft() == getScrollX()) {
                    shownHeight = Math.max(shownHeight, height);
                }
            }
            int height = shownHeight > 0 ? shownHeight : maxHeight;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
