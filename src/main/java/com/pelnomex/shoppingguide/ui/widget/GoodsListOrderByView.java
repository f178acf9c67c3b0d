/*
 * Builds one equal-width TextView per sort choice, pairing NAMES[i] with SORTS[i] and storing the
 * sort key as the view's tag. A click on a choice other than the current one stores it, recolours
 * every item by comparing its tag with sort, and notifies the listener. A click on the current
 * choice does nothing.
 */
package com.pelnomex.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of sort choices for a goods list; the chosen one is shown in red.
 */
public class GoodsListOrderByView extends LinearLayout {

    private static final String[] NAMES = {"综合", "销量", "价格", "最新"};
    /**
     * Must keep the same length and order as NAMES, since the constructor reads both arrays with
     * the same index.
     */
    private static final String[] SORTS = {"default", "sales", "price", "new"};

    private String sort = SORTS[0];
    private OnOrderChangedListener listener;

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < NAMES.length; i++) {
            final String key = SORTS[i];
            TextView item = new TextView(context);
            item.setText(NAMES[i]);
            item.setTextSize(14);
            item.setGravity(Gravity.CENTER);
            item.setTag(key);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!key.equals(sort)) {
                        sort = key;
                        updateItems();
                        if (listener != null) {
                            listener.onOrderChanged(key);
                        }
                    }
                }
            });
            // Width 0 with weight 1 splits the row equally among the items.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Colours the default choice before any click.
        updateItems();
    }

    private void updateItems() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView item = (TextView) getChildAt(i);
            // Items are matched by their tags, which relies on every child being one of the
            // TextViews added in the constructor.
            item.setTextColor(sort.equals(item.getTag()) ? Color.parseColor("#E02E24") : Color.parseColor("#333333"));
        }
    }

    public String getSort() {
        return sort;
    }

    public void setOnOrderChangedListener(OnOrderChangedListener listener) {
        this.listener = listener;
    }

    public interface OnOrderChangedListener {
        void onOrderChanged(String sort);
    }
}
