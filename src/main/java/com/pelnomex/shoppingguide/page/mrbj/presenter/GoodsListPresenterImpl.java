package com.pelnomex.shoppingguide.page.mrbj.presenter;

import com.pelnomex.shoppingguide.page.mrbj.GoodsListView;

/**
 * 每日半价一个场次的商品列表
 */
public class GoodsListPresenterImpl implements GoodsListPresenter {

    private final GoodsListView view;

    public GoodsListPresenterImpl(GoodsListView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
    }

    @Override
    public void init() {
    }

    @Override
    public void loadData(int code) {
    }
}
