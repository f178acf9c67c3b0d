/*
 * What the all-network search page exposes to its presenter: the host activity, the current
 * keyword, a way to run a search, and the search bar's views.
 */
package com.pelnomex.shoppingguide.page.search;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnomex.shoppingguide.ui.widget.CleanableEditText;

/**
 * 全网搜索页交给 Presenter 的控件
 */
public interface AllSearchView {
    Activity getHostActivity();

    String getKeyword();

    void search(String keyword);

    CleanableEditText getSearchEditText();

    LinearLayout getSearchTvBackLayout();

    TextView getSearchKeywordTextView();

    LinearLayout getRightIconLayout();
}
