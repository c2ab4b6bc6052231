/*
 * Spaces a RecyclerView's items: every item gets space pixels on its right, and the item at
 * adapter position 0 also gets them on its left, so each edge and each gap gets one space.
 */
package com.belromex.yutianxia.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts space pixels after each item, and before the first one.
 */
public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public RecyclerItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = space;
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = space;
        }
    }
}
