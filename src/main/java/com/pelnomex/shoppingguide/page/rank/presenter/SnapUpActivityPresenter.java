/*
 * Contract for the ranking category page: a single init call.
 */
package com.pelnomex.shoppingguide.page.rank.presenter;

/**
 * 榜单分类
 */
public interface SnapUpActivityPresenter {
    void init();
}
