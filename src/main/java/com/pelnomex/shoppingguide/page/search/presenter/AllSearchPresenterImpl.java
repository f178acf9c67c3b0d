package com.pelnomex.shoppingguide.page.search.presenter;

import com.pelnomex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.pelnomex.shoppingguide.page.search.AllSearchView;

/**
 * 全网搜索
 */
public class AllSearchPresenterImpl implements AllSearchPresenter {

    private final AllSearchView view;

    public AllSearchPresenterImpl(AllSearchView view) {
        this.view = view;
    }

    @Override
    public void initSearchView() {
    }

    @Override
    public void search(Goods_Search_Hot_New item) {
    }

    @Override
    public void onSearchRecord(Goods_Search_Hot_New item) {
    }
}
