/*
 * Feeds the vertical tab bar with one tab per level-1 category, titled by that category's title.
 * VerticalTabLayout asks getCount for the number of tabs and getTabGroup for each title.
 */
package com.pelnomex.shoppingguide.page.index.category1.adapter;

import android.app.Activity;

import com.pelnomex.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.pelnomex.shoppingguide.page.index.category1.widget.verticaltablayout.TabDataSource;
import com.pelnomex.shoppingguide.page.index.category1.widget.verticaltablayout.TabView;

import java.util.List;

/**
 * 一级分类竖向Tab: 每个一级分类一个Tab, 标题为分类名
 */
public class CategoryLevel1TabAdapter implements TabDataSource {

    private final Activity activity;
    private final List<CategoryLevel1> list;

    public CategoryLevel1TabAdapter(Activity activity, List<CategoryLevel1> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Tabs have no children. The child count is always 0, getTabChild returns null and every tab
     * uses view type 0.
     */
    @Override
    public int getChildCount(int position) {
        return 0;
    }

    @Override
    public TabView.TabGroup getTabGroup(int position) {
        // position must be in 0..getCount()-1, or list.get throws.
        return new TabView.TabGroup(list.get(position).getTitle());
    }

    @Override
    public TabView.TabChild getTabChild(int position) {
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
