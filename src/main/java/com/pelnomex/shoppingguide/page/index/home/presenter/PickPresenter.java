/*
 * Contract for the home page's pick goods list: show a position, set up once.
 */
package com.pelnomex.shoppingguide.page.index.home.presenter;

/**
 * 首页精选商品列表
 */
public interface PickPresenter {
    void loadPage(int position);

    void setupAdapter();
}
