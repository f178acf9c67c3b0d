/*
 * Collection page contract: initView wires the page once, then loadData fetches the list.
 */
package com.pelnomex.shoppingguide.page.favorite.presenter;

/**
 * 收藏
 */
public interface CollectPresenter {
    void initView();

    void loadData(int code);
}
