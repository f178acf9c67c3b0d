/*
 * Drives the goods list of one rush-buy round through a GoodsListLoader. initListView builds the
 * loader, whose page request asks ddq/goods for the view's round and a page number, and binds the
 * state layouts. loadData reloads the list, and updatePosition points the float button at it.
 * initListView must run before loadData, and updatePosition does nothing until then.
 */
package com.pelnomex.shoppingguide.page.index.ddq.presenter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app427852.R;
import com.pelnomex.shoppingguide.model.NormGoodsBean;
import com.pelnomex.shoppingguide.network.ApiClient;
import com.pelnomex.shoppingguide.network.BaseResponse;
import com.pelnomex.shoppingguide.network.ParamsUtil;
import com.pelnomex.shoppingguide.page.index.ddq.IndexDdqListView;
import com.pelnomex.shoppingguide.ui.adapter.GoodsListAdapter;
import com.pelnomex.shoppingguide.ui.adapter.GoodsListLoader;

import java.util.List;

import rx.Observable;

/**
 * 咚咚抢一个场次的商品列表: 首次加载显示加载中, 下拉刷新, 滚到底部加载下一页, 浮动按钮显示位置,
 * 没有商品显示空布局, 失败显示重新加载
 */
public class DdqListPresenter implements DdqPresenter {

    private final IndexDdqListView view;
    private GoodsListLoader loader;

    public DdqListPresenter(IndexDdqListView view) {
        this.view = view;
    }

    /**
     * 浮动按钮 (父页面共用) 交给本页列表, 显示位置
     */
    @Override
    public void updatePosition(int position) {
        // The float button layout is shared with the parent page, so each call rebinds it and its
        // current/total counters to this page's loader before showing the position.
        if (loader != null) {
            RelativeLayout floatBtn = view.getFloatButtonLayout();
            loader.setFloatViews(floatBtn, view.getFloatNumLayout(),
                    (TextView) floatBtn.findViewById(R.id.tv_float_btn_num_current),
                    (TextView) floatBtn.findViewById(R.id.tv_float_btn_num_total), view.getFloatToTopLayout());
            loader.showPosition(position);
        }
    }

    @Override
    public void initListView() {
        loader = new GoodsListLoader(view.getRecyclerView(), new GoodsListAdapter(), new GoodsListLoader.PageRequest() {
            @Override
            public Observable<BaseResponse<List<NormGoodsBean>>> load(int page) {
                return ApiClient.getService().getGoodsList(ParamsUtil.request("ddq/goods",
                        "round", view.getRushBuyRound().getRound(), "page", page));
            }
        }, null);
        loader.setStateViews(view.getLoadingLayout(), view.getSwipeToLoadLayout(), view.getErrorReloadLayout(),
                view.getEmptyBaseLayout(), view.getErrorReloadButton());
        // Starts the float button at position 1 as soon as the list exists.
        updatePosition(1);
    }

    /**
     * 70004 首次加载 (显示加载中), 70001 下拉刷新 (结果到达时结束刷新)
     */
    @Override
    public void loadData(int code) {
        // Any code other than 70004 reloads without the loading screen.
        loader.reload(code == 70004);
    }
}
