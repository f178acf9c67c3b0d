/*
 * Adds what the in-site search page also exposes: the launching intent, the hot, category and
 * history tag groups with their layouts, a clear-history control, and the related-word list.
 */
package com.pelnomex.shoppingguide.page.search;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 站内搜索页交给 Presenter 的控件
 */
public interface DtkSearchView extends AllSearchView {
    Intent getIntent();

    LinearLayout getHotListLayout();

    LinearLayout getCategoryListLayout();

    LinearLayout getHistoryListLayout();

    TagFlowLayout getHotFlowLayout();

    TagFlowLayout getCategoryFlowLayout();

    TagFlowLayout getHistoryFlowLayout();

    LinearLayout getClearHistoryLayout();

    RelativeLayout getRelativeWordLayout();

    ListView getRelativeWordListView();
}
