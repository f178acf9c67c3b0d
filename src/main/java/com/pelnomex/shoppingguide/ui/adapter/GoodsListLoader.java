/*
 * Pages a goods list into a RecyclerView through a PageRequest supplied by the caller. load(page)
 * marks loading and subscribes on the main thread. On status 0 it stores page and total, replaces
 * the data on page 1 or appends it otherwise, updates the state layouts and stops the refresh
 * spinner, then informs the optional Callback; errors and nonzero status go to failed. The scroll
 * listener calls loadNext whenever the last row is visible, and loadNext asks for page + 1 only
 * when no load is running and fewer items are shown than total.
 */
package com.pelnomex.shoppingguide.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.pelnomex.shoppingguide.model.NormGoodsBean;
import com.pelnomex.shoppingguide.network.ApiClient;
import com.pelnomex.shoppingguide.network.BaseResponse;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 商品列表分页加载: 第1页替换列表, 滚动到底部时加载下一页; 加载中、第1页失败、空列表的布局与下拉刷新的结束;
 * 浮动按钮滚动时显示 当前位置/总数, 停下时显示回到顶部, 滚过第一屏后出现, 点击回到顶部。
 */
public class GoodsListLoader {

    /**
     * 滚过这么多条后显示浮动按钮
     */
    private static final int FIRST_SCREEN = 10;

    /**
     * Supplies the observable for a page number that starts at 1; the loader itself never builds
     * requests.
     */
    public interface PageRequest {
        Observable<BaseResponse<List<NormGoodsBean>>> load(int page);
    }

    /**
     * 可为 null
     */
    public interface Callback {
        /**
         * 一页已加入列表 (page 为 1 时是刷新)
         */
        void onLoaded(int page, BaseResponse<List<NormGoodsBean>> response);
    }

    private final RecyclerView recycler;
    private final GoodsListAdapter adapter;
    private final PageRequest request;
    private final Callback callback;
    /**
     * Last page that loaded successfully; loadNext requests the one after it.
     */
    private int page;
    /**
     * Item count from the last successful response; it is compared with the adapter's count to
     * decide when paging stops.
     */
    private int total;
    /**
     * Stops loadNext from starting a second request; it is cleared on both success and failure.
     */
    private boolean loading;
    private View loadingLayout;
    private View errorLayout;
    private View emptyLayout;
    private SwipeToLoadLayout swipeLayout;
    private RelativeLayout floatBtnLayout;
    private LinearLayout numLayout;
    private LinearLayout toTopLayout;
    private TextView currentView;
    private TextView totalView;

    public GoodsListLoader(RecyclerView recycler, GoodsListAdapter adapter, PageRequest request, Callback callback) {
        this.recycler = recycler;
        this.adapter = adapter;
        this.request = request;
        this.callback = callback;
        recycler.setAdapter(adapter);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // numLayout stays null until setFloatViews is called; while scrolling the count
                // shows, and at rest the back-to-top button shows instead.
                if (numLayout != null) {
                    boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
                    numLayout.setVisibility(idle ? View.GONE : View.VISIBLE);
                    toTopLayout.setVisibility(idle ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The cast needs a LinearLayoutManager or a subclass such as GridLayoutManager;
                // last + 1 is the number of items up to the last visible one.
                int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                showPosition(last + 1);
                // Example: with 20 items, a last visible index of 19 meets 20 - 1, so the next
                // page is requested; loadNext ignores the call if a load is running or every item
                // is already shown.
                if (last >= GoodsListLoader.this.adapter.getItemCount() - 1) {
                    loadNext();
                }
            }
        });
    }

    public int getTotal() {
        return total;
    }

    /**
     * 列表状态的布局 (可为 null): 加载中, 下拉刷新, 第1页失败, 第1页为空; 失败布局的重新加载按钮点击后
     * 重新首次加载
     */
    public void setStateViews(View loadingLayout, SwipeToLoadLayout swipeLayout, View errorLayout, View emptyLayout,
                              View retryButton) {
        this.loadingLayout = loadingLayout;
        this.swipeLayout = swipeLayout;
        this.errorLayout = errorLayout;
        this.emptyLayout = emptyLayout;
        if (retryButton != null) {
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reload(true);
                }
            });
        }
    }

    /**
     * 重新加载第1页; 首次加载时显示加载中
     */
    public void reload(boolean firstLoad) {
        // With firstLoad false no state layout is shown, so the current rows stay visible during
        // the request.
        show(firstLoad ? loadingLayout : null);
        load(1);
    }

    /**
     * 加载中、失败、空布局中只显示 shown (null 为都不显示)
     */
    private void show(View shown) {
        for (View layout : new View[]{loadingLayout, errorLayout, emptyLayout}) {
            if (layout != null) {
                layout.setVisibility(layout == shown ? View.VISIBLE : View.GONE);
            }
        }
    }

    private void loaded(View shown) {
        show(shown);
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
    }

    public void load(final int page) {
        loading = true;
        ApiClient.onMain(request.load(page)).subscribe(new Action1<BaseResponse<List<NormGoodsBean>>>() {
            @Override
            public void call(BaseResponse<List<NormGoodsBean>> response) {
                // A nonzero status is handled like a network error, and the adapter is left
                // unchanged.
                if (response.getStatus() != 0) {
                    failed(page);
                    return;
                }
                loading = false;
                GoodsListLoader.this.page = page;
                // total is stored before the data changes, so later loadNext and showPosition
                // calls compare against the new count.
                total = response.getTotal();
                if (page == 1) {
                    adapter.setData(response.getData());
                } else {
                    adapter.addData(response.getData());
                }
                // The empty layout appears only for an empty first page; an empty later page just
                // ends the loading state.
                loaded(page == 1 && adapter.getItemCount() == 0 ? emptyLayout : null);
                if (callback != null) {
                    callback.onLoaded(page, response);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                failed(page);
            }
        });
    }

    /**
     * 请求失败或 status 非 0
     */
    private void failed(int page) {
        loading = false;
        // A failed first page shows the error layout. A failed later page shows nothing, and since
        // page is unchanged, the next scroll to the bottom asks for the same page again.
        loaded(page == 1 ? errorLayout : null);
    }

    public void loadNext() {
        // Example: total 45 with 40 items shown requests page + 1; with 45 shown, or with total
        // still 0 before any load, nothing happens.
        if (!loading && adapter.getItemCount() < total) {
            load(page + 1);
        }
    }

    /**
     * 浮动按钮的控件; 回到顶部布局点击后列表回到顶部
     */
    public void setFloatViews(RelativeLayout floatBtnLayout, LinearLayout numLayout, TextView currentView,
                              TextView totalView, LinearLayout toTopLayout) {
        this.floatBtnLayout = floatBtnLayout;
        this.numLayout = numLayout;
        this.toTopLayout = toTopLayout;
        this.currentView = currentView;
        this.totalView = totalView;
        // All five views are used without null checks; a tap on back-to-top hides the whole float
        // group until a later scroll past the first screen shows it again.
        toTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycler.scrollToPosition(0);
                GoodsListLoader.this.floatBtnLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 浮动按钮显示 当前位置/总数, 滚过第一屏后显示
     */
    public void showPosition(int position) {
        if (currentView == null) {
            return;
        }
        currentView.setText(String.valueOf(position));
        totalView.setText(String.valueOf(total));
        // Example: position 11 shows the group, and position 10 or less hides it.
        floatBtnLayout.setVisibility(position > FIRST_SCREEN ? View.VISIBLE : View.GONE);
    }
}
