/*
 * Contract for in-site search: redraw history, wire the search box, load the tag sections, and
 * search an item.
 */
package com.pelnomex.shoppingguide.page.search.presenter;

import com.pelnomex.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * 站内搜索
 */
public interface DtkSearchPresenter {
    void refresh();

    void initSearchView();

    void loadData();

    void search(Goods_Search_Hot_New item);
}
