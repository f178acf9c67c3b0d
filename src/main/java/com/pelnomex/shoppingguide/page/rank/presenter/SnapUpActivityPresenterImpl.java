package com.pelnomex.shoppingguide.page.rank.presenter;

import com.pelnomex.shoppingguide.page.rank.SnapUpHost;

/**
 * 榜单分类
 */
public class SnapUpActivityPresenterImpl implements SnapUpActivityPresenter {

    private final SnapUpHost view;

    public SnapUpActivityPresenterImpl(SnapUpHost view) {
        this.view = view;
    }

    @Override
    public void init() {
    }
}
