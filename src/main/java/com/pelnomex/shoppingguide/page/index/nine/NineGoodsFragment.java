/*
 * One category tab of the 9块9 page: a two-column grid of goods fetched page by page from
 * nine/goods for the category id stored in its arguments. initRootView builds the list and its
 * loader without loading anything. lazyLoad hands the float buttons from IndexNineNewFragment to
 * this loader, and it starts page 1 only while the list is still empty.
 */
package com.pelnomex.shoppingguide.page.index.nine;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app427852.R;
import com.pelnomex.shoppingguide.model.NormGoodsBean;
import com.pelnomex.shoppingguide.network.ApiClient;
import com.pelnomex.shoppingguide.network.BaseResponse;
import com.pelnomex.shoppingguide.network.ParamsUtil;
import com.pelnomex.shoppingguide.ui.adapter.GoodsListAdapter;
import com.pelnomex.shoppingguide.ui.adapter.GoodsListLoader;
import com.pelnomex.shoppingguide.ui.fragment.base.BaseFragment;

import java.util.List;

import rx.Observable;

/**
 * 9块9 一个分类的商品页: nine/goods (服务端只留券后价不高于 9.9 的商品), 首次可见时加载, 滚动到底部加载下一页;
 * 可见时接过 IndexNineNewFragment 共用的浮动按钮
 */
public class NineGoodsFragment extends BaseFragment {

    private GoodsListAdapter adapter;
    private GoodsListLoader loader;

    /**
     * The category id travels in the arguments bundle under cid, so the fragment has it again when
     * it is recreated.
     */
    public static NineGoodsFragment newInstance(int cid) {
        Bundle args = new Bundle();
        args.putInt("cid", cid);
        NineGoodsFragment fragment = new NineGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The RecyclerView itself becomes the root view, and setStateViews is never called, so
        // this list has no loading, empty or error layout.
        RecyclerView recycler = new RecyclerView(getActivity());
        recycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new GoodsListAdapter();
        loader = new GoodsListLoader(recycler, adapter, new GoodsListLoader.PageRequest() {
            @Override
            public Observable<BaseResponse<List<NormGoodsBean>>> load(int page) {
                // The arguments are read on each request, so every page uses the cid given to
                // newInstance.
                return ApiClient.getService().getGoodsList(ParamsUtil.request("nine/goods", "cid", getArguments().getInt("cid"), "page", page));
            }
        }, null);
        rootView = recycler;
    }

    @Override
    protected void lazyLoad() {
        // The float button views come from static getters on IndexNineNewFragment and are shared
        // by all category pages; each call points them at this page's loader.
        RelativeLayout floatBtn = IndexNineNewFragment.getFloatBtnLayout();
        loader.setFloatViews(floatBtn, IndexNineNewFragment.getFloatBtnNumLayout(),
                (TextView) floatBtn.findViewById(R.id.tv_float_btn_num_current),
                (TextView) floatBtn.findViewById(R.id.tv_float_btn_num_total), IndexNineNewFragment.getFloatToTopLayout());
        // An empty adapter means nothing has loaded yet, so returning to a tab that already has
        // goods only re-attaches the float buttons instead of reloading.
        if (adapter.getItemCount() == 0) {
            loader.load(1);
        }
    }
}
