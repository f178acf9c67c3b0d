/*
 * Builds a vertical column of TabView rows from a TabDataSource inside a scroll view, and keeps at
 * most one tab checked, tracked by its index in selected. Tapping a tab or calling setTabSelected
 * unchecks the old tab, checks the new one, scrolls it toward the middle and notifies the
 * registered listeners. Only getCount and getTabGroup of the source are used.
 */
package com.pelnomex.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical scrolling list of tabs, one TabView per group of the TabDataSource.
 * Tapping a tab selects it; the selected tab is checked and scrolled into view.
 */
public class VerticalTabLayout extends ScrollView {

    private final LinearLayout tabContainer;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private int tabHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
    /**
     * Index of the checked tab, or -1 when there are no tabs.
     */
    private int selected = -1;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.VERTICAL);
        addView(tabContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Affects only tabs built by later setTabAdapter calls, so call it first.
     */
    public void setTabHeight(int tabHeight) {
        this.tabHeight = tabHeight;
    }

    /**
     * Rebuilds every tab and checks the first one directly, without calling the listeners. With an
     * empty source nothing is checked and selected stays -1.
     */
    public void setTabAdapter(TabDataSource adapter) {
        tabContainer.removeAllViews();
        selected = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TabView tab = new TabView(getContext(), adapter.getTabGroup(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(position);
                }
            });
            tabContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tabHeight));
        }
        if (adapter.getCount() > 0) {
            selected = 0;
            ((TabItemView) tabContainer.getChildAt(0)).setChecked(true);
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void setTabSelected(int position) {
        // Out-of-range positions are ignored and notify no one. With no tabs, every position is
        // out of range.
        if (position < 0 || position >= tabContainer.getChildCount()) {
            return;
        }
        final TabItemView tab = (TabItemView) tabContainer.getChildAt(position);
        boolean reselected = position == selected;
        if (!reselected) {
            if (selected >= 0 && selected < tabContainer.getChildCount()) {
                ((TabItemView) tabContainer.getChildAt(selected)).setChecked(false);
            }
            tab.setChecked(true);
            selected = position;
            // Posted so the scroll runs after layout has given the tab its top and height. The
            // target centres the tab: top 400, view height 1000 and tab height 100 give 400 - 450
            // = -50, which ScrollView keeps inside its range, at 0.
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(0, tab.getTop() - (getHeight() - tab.getHeight()) / 2);
                }
            });
        }
        // Iterates over a copy, so a listener may add listeners during the callback. Tapping the
        // tab that is already checked only reports onTabReselected.
        for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
            if (reselected) {
                listener.onTabReselected(tab, position);
            } else {
                listener.onTabSelected(tab, position);
            }
        }
    }

    public interface OnTabSelectedListener {

        void onTabSelected(TabItemView tab, int position);

        void onTabReselected(TabItemView tab, int position);
    }
}
