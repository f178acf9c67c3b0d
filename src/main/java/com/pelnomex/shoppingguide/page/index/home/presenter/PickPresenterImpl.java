package com.pelnomex.shoppingguide.page.index.home.presenter;

import com.pelnomex.shoppingguide.page.index.home.ListPageView;

/**
 * 首页精选商品列表
 */
public class PickPresenterImpl implements PickPresenter {

    private final ListPageView view;

    public PickPresenterImpl(ListPageView view) {
        this.view = view;
    }

    @Override
    public void loadPage(int position) {
    }

    @Override
    public void setupAdapter() {
    }
}
