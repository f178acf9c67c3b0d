/*
 * Contract for the 9块9 page: load with a mode code, or refresh.
 */
package com.pelnomex.shoppingguide.page.index.nine.presenter;

/**
 * 9块9
 */
public interface IndexNinePresenter {
    void loadData(int code);

    void refreshData();
}
