package com.pelnomex.shoppingguide.page.favorite.presenter;

import com.pelnomex.shoppingguide.page.favorite.CollectView;

/**
 * 收藏
 */
public class CollectPresenterImpl implements CollectPresenter {

    private final CollectView view;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void initView() {
    }

    @Override
    public void loadData(int code) {
    }
}
