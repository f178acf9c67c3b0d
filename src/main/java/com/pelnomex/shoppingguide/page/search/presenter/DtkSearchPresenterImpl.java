package com.pelnomex.shoppingguide.page.search.presenter;

import com.pelnomex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.pelnomex.shoppingguide.page.search.DtkSearchView;

/**
 * 站内搜索
 */
public class DtkSearchPresenterImpl implements DtkSearchPresenter {

    private final DtkSearchView view;

    public DtkSearchPresenterImpl(DtkSearchView view) {
        this.view = view;
    }

    @Override
    public void refresh() {
    }

    @Override
    public void initSearchView() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void search(Goods_Search_Hot_New item) {
    }
}
