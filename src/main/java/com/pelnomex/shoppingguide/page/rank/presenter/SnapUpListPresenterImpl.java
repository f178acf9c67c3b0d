package com.pelnomex.shoppingguide.page.rank.presenter;

import com.pelnomex.shoppingguide.page.rank.SnapUpListView;

/**
 * 榜单一个分类的商品列表
 */
public class SnapUpListPresenterImpl implements SnapUpListPresenter {

    private final SnapUpListView view;

    public SnapUpListPresenterImpl(SnapUpListView view) {
        this.view = view;
    }

    @Override
    public void setPosition(int position) {
    }

    @Override
    public void init() {
    }

    @Override
    public void loadGoodsList(int code) {
    }
}
