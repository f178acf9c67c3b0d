package com.pelnomex.shoppingguide.page.index.ddq.presenter;

import com.pelnomex.shoppingguide.page.index.ddq.IndexDdqListView;

/**
 * 咚咚抢一个场次的商品列表
 */
public class DdqListPresenter implements DdqPresenter {

    private final IndexDdqListView view;

    public DdqListPresenter(IndexDdqListView view) {
        this.view = view;
    }

    @Override
    public void updatePosition(int position) {
    }

    @Override
    public void initListView() {
    }

    @Override
    public void loadData(int code) {
    }
}
