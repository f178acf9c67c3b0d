/*
 * Contract for one round's goods list, implemented by DdqListPresenter.
 */
package com.pelnomex.shoppingguide.page.index.ddq.presenter;

/**
 * 咚咚抢一个场次的商品列表
 */
public interface DdqPresenter {
    void updatePosition(int position);

    void initListView();

    void loadData(int code);
}
