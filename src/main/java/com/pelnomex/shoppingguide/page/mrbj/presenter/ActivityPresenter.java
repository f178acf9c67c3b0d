/*
 * Contract for the daily half-price rounds page: a single start call.
 */
package com.pelnomex.shoppingguide.page.mrbj.presenter;

/**
 * 每日半价场次
 */
public interface ActivityPresenter {
    void start();
}
