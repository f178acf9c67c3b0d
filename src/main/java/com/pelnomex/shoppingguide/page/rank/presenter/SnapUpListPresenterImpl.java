/*
 * Binds one ranking category's goods list to a GoodsListLoader fed page by page by rank/goods with
 * the view's category id. init builds the loader with its loading, swipe, error and empty views
 * and attaches the float buttons at position 1. setPosition does nothing before init, and
 * loadGoodsList depends on the loader that init creates.
 */
package com.pelnomex.shoppingguide.page.rank.presenter;

import com.pelnomex.shoppingguide.model.NormGoodsBean;
import com.pelnomex.shoppingguide.network.ApiClient;
import com.pelnomex.shoppingguide.network.BaseResponse;
import com.pelnomex.shoppingguide.network.ParamsUtil;
import com.pelnomex.shoppingguide.page.rank.SnapUpListView;
import com.pelnomex.shoppingguide.ui.adapter.GoodsListAdapter;
import com.pelnomex.shoppingguide.ui.adapter.GoodsListLoader;

import java.util.List;

import rx.Observable;

/**
 * 榜单一个分类的商品列表 (销量从高到低): 分页加载, 浮动按钮计数与回到顶部, 空布局, 失败布局与重新加载
 */
public class SnapUpListPresenterImpl implements SnapUpListPresenter {

    private final SnapUpListView view;
    private final GoodsListAdapter adapter = new GoodsListAdapter();
    private GoodsListLoader loader;

    public SnapUpListPresenterImpl(SnapUpListView view) {
        this.view = view;
    }

    /**
     * 浮动按钮是 Activity 的, 各页共用: 页面可见时接过来并显示本页的位置
     */
    @Override
    public void setPosition(int position) {
        // Only the loader is checked here, so whatever float views the view returns are handed to
        // it as they are.
        if (loader != null) {
            loader.setFloatViews(view.getFloatButtonLayout(), view.getFloatNumLayout(), view.getCurrentNumText(),
                    view.getTotalNumText(), view.getFloatToTopLayout());
            loader.showPosition(position);
        }
    }

    @Override
    public void init() {
        loader = new GoodsListLoader(view.getRecyclerView(), adapter, new GoodsListLoader.PageRequest() {
            @Override
            public Observable<BaseResponse<List<NormGoodsBean>>> load(int page) {
                // The category id and page are read each time a page is requested.
                return ApiClient.getService().getGoodsList(ParamsUtil.request("rank/goods",
                        "cid", view.getCategoryId(), "page", page));
            }
        }, null);
        loader.setStateViews(view.getLoadingLayout(), view.getSwipeLayout(), view.getErrorLayout(), view.getEmptyLayout(),
                view.getErrorReloadButton());
        setPosition(1);
    }

    /**
     * 70004 首次加载 (显示 loading), 70001 刷新
     */
    @Override
    public void loadGoodsList(int code) {
        // Only 70004 shows the loading layout; any other code, 70001 included, reloads as a
        // refresh.
        loader.reload(code == 70004);
    }
}
