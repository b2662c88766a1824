/*
 * Makes an ExpandableListView report the full height of all its rows, so a scrolling parent can
 * scroll them.
 */
package com.android.project.ui.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * ExpandableListView placed inside a scrolling parent: it measures to its full height, so the
 * parent scrolls the whole list.
 */
public class NestedExpandableListView extends ExpandableListView {

    public NestedExpandableListView(Context context) {
        super(context);
    }

    public NestedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度不限，显示全部条目
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Mode bits take the top two bits of a MeasureSpec, so the size is shifted right by two to
        // fit. Under AT_MOST the list measures its rows and reports their total height.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
