// Stand-in for the pull-to-refresh listener of the SwipeToLoadLayout library (com.aspsine:swipetoloadlayout).
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
