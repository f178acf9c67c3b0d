/*
 * Contract for one round's goods list: float position, setup, and load by code.
 */
package com.pelnomex.shoppingguide.page.mrbj.presenter;

/**
 * 每日半价一个场次的商品列表
 */
public interface GoodsListPresenter {
    void setCurrentPosition(int position);

    void init();

    void loadData(int code);
}
