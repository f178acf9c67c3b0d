package com.pelnomex.shoppingguide.page.mrbj.presenter;

import com.pelnomex.shoppingguide.page.mrbj.ActivityView;

/**
 * 每日半价场次
 */
public class ActivityPresenterImpl implements ActivityPresenter {

    private final ActivityView view;

    public ActivityPresenterImpl(ActivityView view) {
        this.view = view;
    }

    @Override
    public void start() {
    }
}
