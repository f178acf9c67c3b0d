/*
 * Gives every item a bottom gap, and when the list uses a GridLayoutManager or a subclass of it,
 * the same gap is also split between left and right.
 */
package com.pelnomex.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelnomex.shoppingguide.util.log.DensityUtils;

/**
 * 列表间距: 每项下方留 space dp; 网格时左右各留一半。type 为调用方的列表编号。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(Context context, int type, int space) {
        // Converted once here: 10 dp at density 2 is 20 px.
        this.space = DensityUtils.dp2px(space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            // Half on each side puts a full gap between two neighbouring cells; an odd 21 px gives
            // 10 px on each side because of integer division.
            outRect.left = space / 2;
            outRect.right = space / 2;
        }
    }
}
