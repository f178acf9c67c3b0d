package com.pelnomex.shoppingguide.page.index.ddq.presenter;

import com.pelnomex.shoppingguide.page.index.ddq.IndexDdqHostView;

/**
 * 咚咚抢场次
 */
public class IndexDdqPresenterImpl implements IndexDdqPresenter {

    private final IndexDdqHostView view;

    public IndexDdqPresenterImpl(IndexDdqHostView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
    }
}
