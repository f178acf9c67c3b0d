/*
 * Builds one TextView per adapter page inside a single horizontal LinearLayout and keeps their
 * colour and size in step with the pager's current page. Control runs both ways: a tap calls
 * setCurrentItem, and the pager's onPageSelected calls updateTabs, which restyles every tab and
 * then scrolls the strip so the chosen tab is centred. No tabs appear until setViewPager has run.
 * notifyDataSetChanged has to be called again whenever the adapter's pages change, because nothing
 * here watches the adapter.
 */
package com.pelnomex.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Horizontal scrolling strip of text tabs bound to a ViewPager: titles come from the
 * adapter's getPageTitle, a tap moves the pager, a page change moves the selection.
 */
public class CustomTabLayout extends HorizontalScrollView {

    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_SELECTED = Color.parseColor("#E02E24");

    /**
     * The only child of this scroll view, and every child inside it is a tab TextView; updateTabs
     * relies on that when it casts.
     */
    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    /**
     * Sizes are in sp, the unit TextView.setTextSize(float) uses, and the selected tab gets
     * selectedTextSize.
     */
    private float textSize = 14;
    private float selectedTextSize = 14;
    private int scrollOffset;
    /**
     * Index of the highlighted tab, read later by the posted scroll and by setTabTextSize.
     */
    private int selected;

    /**
     * Held in one field so the same instance can later be removed from a previous pager.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            updateTabs(position);
        }
    };

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        // A wrap-content width lets the row grow past the screen so it can scroll, and fill
        // viewport stretches it when the tabs are narrower than the screen.
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            // Without this the old pager would keep restyling these tabs.
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        // Cleared before the adapter check, so a pager without an adapter leaves an empty strip
        // rather than stale tabs.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        // 12 dp in pixels, for example 36 px at density 3.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the page changes, the pager's onPageSelected restyles the tabs, so no
                    // direct updateTabs call is needed here.
                    viewPager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        updateTabs(viewPager.getCurrentItem());
    }

    public void setTabTextSize(float textSize, float selectedTextSize) {
        this.textSize = textSize;
        this.selectedTextSize = selectedTextSize;
        updateTabs(selected);
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    private void updateTabs(int position) {
        selected = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
            tab.setTextSize(i == position ? selectedTextSize : textSize);
        }
        post(new Runnable() {
            @Override
            public void run() {
                // Reads selected when it runs, so several scrolls posted before layout all aim at
                // the latest tab; posting waits until the tabs have real positions.
                View tab = tabsContainer.getChildAt(selected);
                if (tab != null) {
                    // Centres the tab: left 300, width 100 and strip width 1080 give 300 + 50 -
                    // 540 = -190, which smoothScrollTo clamps to 0; scrollOffset shifts the
                    // target.
                    smoothScrollTo(tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2 + scrollOffset, 0);
                }
            }
        });
    }
}
