package com.belromex.yutianxia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that does not scroll: it is as tall as all its rows, for use inside a scrolling
 * page.
 */
public class CannotRollListView extends ListView {
    public CannotRollListView(Context context) {
        super(context);
    }

    public CannotRollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CannotRollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
