package com.pelnomex.shoppingguide.page.index.home.presenter;

import com.pelnomex.shoppingguide.page.index.home.GoodsListView;

/**
 * 首页分类商品列表
 */
public class CategoryPresenterImpl implements CategoryPresenter {

    private final GoodsListView view;

    public CategoryPresenterImpl(GoodsListView view) {
        this.view = view;
    }

    @Override
    public void loadPage(int position) {
    }

    @Override
    public void initAdapter() {
    }

    @Override
    public void setupAdapter() {
    }

    @Override
    public void requestData(int code) {
    }
}
