/*
 * Contract for a home category goods list, implemented by CategoryPresenterImpl.
 */
package com.pelnomex.shoppingguide.page.index.home.presenter;

/**
 * 首页分类商品列表
 */
public interface CategoryPresenter {
    void loadPage(int position);

    void initAdapter();

    void setupAdapter();

    void requestData(int code);
}
