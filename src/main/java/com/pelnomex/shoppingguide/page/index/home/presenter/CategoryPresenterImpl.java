/*
 * Loads a home channel's goods page by page through a GoodsListLoader. Each request goes to
 * goods/list with the view's channel id, its current sort and the page number. initAdapter must
 * run before setupAdapter, which hands the adapter to the loader, binds the state views and the
 * float button, and reloads from the top whenever the sort changes.
 */
package com.pelnomex.shoppingguide.page.index.home.presenter;

import com.pelnomex.shoppingguide.model.NormGoodsBean;
import com.pelnomex.shoppingguide.network.ApiClient;
import com.pelnomex.shoppingguide.network.BaseResponse;
import com.pelnomex.shoppingguide.network.ParamsUtil;
import com.pelnomex.shoppingguide.page.index.home.GoodsListView;
import com.pelnomex.shoppingguide.ui.adapter.GoodsListAdapter;
import com.pelnomex.shoppingguide.ui.adapter.GoodsListLoader;
import com.pelnomex.shoppingguide.ui.widget.GoodsListOrderByView;

import java.util.List;

import rx.Observable;

/**
 * 首页分类商品列表: 频道 cid 的商品 (goods/list) 按排序栏的排序分页加载
 */
public class CategoryPresenterImpl implements CategoryPresenter {

    private final GoodsListView view;
    private GoodsListAdapter adapter;
    private GoodsListLoader loader;

    public CategoryPresenterImpl(GoodsListView view) {
        this.view = view;
    }

    @Override
    public void loadPage(int position) {
        // Does nothing until setupAdapter has created the loader. Each call rebinds the float
        // button views to this list.
        if (loader != null) {
            loader.setFloatViews(view.getFloatBtnLayout(), view.getFloatBtnNumLayout(), view.getFloatBtnNumCurrentView(),
                    view.getFloatBtnNumTotalView(), view.getFloatBtnToTopLayout());
            loader.showPosition(position);
        }
    }

    @Override
    public void initAdapter() {
        adapter = new GoodsListAdapter();
    }

    @Override
    public void setupAdapter() {
        loader = new GoodsListLoader(view.getRecyclerView(), adapter, new GoodsListLoader.PageRequest() {
            @Override
            public Observable<BaseResponse<List<NormGoodsBean>>> load(int page) {
                // The sort is read on every page request, so after a sort change the later pages
                // use the new order too.
                return ApiClient.getService().getGoodsList(ParamsUtil.request("goods/list", "cid", view.getChannelId(),
                        "sort", view.getOrderByView().getSort(), "page", page));
            }
        }, null);
        loader.setStateViews(view.getLoadingLayout(), view.getSwipeLayout(), view.getErrorReloadLayout(), null,
                view.getRetryButton());
        loadPage(1);
        view.getOrderByView().setOnOrderChangedListener(new GoodsListOrderByView.OnOrderChangedListener() {
            @Override
            public void onOrderChanged(String sort) {
                // Scrolls back to the top first, then reloads with the loading screen, because the
                // whole list is replaced.
                view.getRecyclerView().scrollToPosition(0);
                requestData(70002);
            }
        });
    }

    /**
     * 70002 首次加载 (显示加载中), 70001 下拉刷新
     */
    @Override
    public void requestData(int code) {
        // Codes other than 70002 reload without the loading screen.
        loader.reload(code == 70002);
    }
}
