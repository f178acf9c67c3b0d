/*
 * Contract for one ranking category list: float position, setup, and load by code.
 */
package com.pelnomex.shoppingguide.page.rank.presenter;

/**
 * 榜单一个分类的商品列表
 */
public interface SnapUpListPresenter {
    void setPosition(int position);

    void init();

    void loadGoodsList(int code);
}
