package com.pelnomex.shoppingguide.page.index.nine.presenter;

import com.pelnomex.shoppingguide.page.index.nine.IndexNineView;

/**
 * 9块9
 */
public class IndexNinePresenterImpl implements IndexNinePresenter {

    private final IndexNineView view;

    public IndexNinePresenterImpl(IndexNineView view) {
        this.view = view;
    }

    @Override
    public void loadData(int code) {
    }

    @Override
    public void refreshData() {
    }
}
