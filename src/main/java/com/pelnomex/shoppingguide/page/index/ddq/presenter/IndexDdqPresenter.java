/*
 * Contract for loading the round list, implemented by IndexDdqPresenterImpl.
 */
package com.pelnomex.shoppingguide.page.index.ddq.presenter;

/**
 * 咚咚抢场次
 */
public interface IndexDdqPresenter {
    void loadData();
}
