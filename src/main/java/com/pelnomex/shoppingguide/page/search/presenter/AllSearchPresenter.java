/*
 * Contract for whole-network search: wire the search box, open results for an item, and replay a
 * history record.
 */
package com.pelnomex.shoppingguide.page.search.presenter;

import com.pelnomex.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * 全网搜索
 */
public interface AllSearchPresenter {
    void initSearchView();

    void search(Goods_Search_Hot_New item);

    void onSearchRecord(Goods_Search_Hot_New item);
}
