/*
 * Shows the home page's pick goods in a GoodsListLoader, where page 1 is an Observable handed in
 * through the static showFirstPage and later pages are fetched from home/pick by requestPage. The
 * static firstPage and shownLoader link the two sides, so whichever arrives second starts the
 * load. showFirstPage loads page 1 at once if a list is already set up, and setupAdapter loads it
 * at once if page 1 is already stored. loadPage only acts after setupAdapter has built the loader.
 */
package com.pelnomex.shoppingguide.page.index.home.presenter;

import android.view.View;

import com.dataoke.shoppingguide.app427852.R;
import com.pelnomex.shoppingguide.model.NormGoodsBean;
import com.pelnomex.shoppingguide.network.ApiClient;
import com.pelnomex.shoppingguide.network.BaseResponse;
import com.pelnomex.shoppingguide.network.ParamsUtil;
import com.pelnomex.shoppingguide.page.index.home.ListPageView;
import com.pelnomex.shoppingguide.page.index.home.bean.HomePickGoods;
import com.pelnomex.shoppingguide.ui.adapter.GoodsListAdapter;
import com.pelnomex.shoppingguide.ui.adapter.GoodsListLoader;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 首页精选商品列表: 第1页由 IndexHomePresenter.loadRecommendData 请求后交给这里显示, 滚到底部加载下一页
 */
public class PickPresenterImpl implements PickPresenter {

    /**
     * 首页请求到的精选第1页 (成功或失败), 与显示它的列表
     */
    private static Observable<BaseResponse<List<NormGoodsBean>>> firstPage;
    /**
     * Loader most recently built by any instance's setupAdapter; showFirstPage loads page 1 into
     * it. Being static, it is shared by every instance.
     */
    private static GoodsListLoader shownLoader;

    private final ListPageView view;
    /**
     * Built once by setupAdapter; while it is null, loadPage does nothing.
     */
    private GoodsListLoader loader;

    public PickPresenterImpl(ListPageView view) {
        this.view = view;
    }

    /**
     * home/pick 的一页, 转成商品列表的回答
     */
    static Observable<BaseResponse<List<NormGoodsBean>>> requestPage(int page) {
        // The HomePickGoods response is wrapped so the loader sees status, message and total
        // unchanged and data as the inner list; getData reaches through to that list on every
        // call, not at map time.
        return ApiClient.getService().getPickGoods(ParamsUtil.request("home/pick", "page", page))
                .map(new Func1<BaseResponse<HomePickGoods>, BaseResponse<List<NormGoodsBean>>>() {
                    @Override
                    public BaseResponse<List<NormGoodsBean>> call(final BaseResponse<HomePickGoods> response) {
                        return new BaseResponse<List<NormGoodsBean>>() {
                            @Override
                            public int getStatus() {
                                return response.getStatus();
                            }

                            @Override
                            public String getMsg() {
                                return response.getMsg();
                            }

                            @Override
                            public int getTotal() {
                                return response.getTotal();
                            }

                            @Override
                            public List<NormGoodsBean> getData() {
                                return response.getData().getList();
                            }
                        };
                    }
                });
    }

    /**
     * Stores page 1 for every later setupAdapter, and if a list is already shown, reloads page 1
     * from it right away.
     */
    static void showFirstPage(Observable<BaseResponse<List<NormGoodsBean>>> page) {
        firstPage = page;
        if (shownLoader != null) {
            shownLoader.load(1);
        }
    }

    @Override
    public void loadPage(int position) {
        if (loader != null) {
            loader.setFloatViews(view.getFloatBtnLayout(), view.getFloatBtnNumLayout(), view.getFloatBtnNumCurrentView(),
                    view.getFloatBtnNumTotalView(), view.getFloatBtnToTopLayout());
            loader.showPosition(position);
        }
    }

    @Override
    public void setupAdapter() {
        // The early return keeps setup to once per instance, so a second call never builds a
        // second loader over the same RecyclerView.
        if (loader != null) {
            return;
        }
        // The error reload button and layout are looked up under the parent of the swipe layout,
        // so they have to lie inside that parent.
        View root = (View) view.getSwipeLayout().getParent();
        root.findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.refreshData();
            }
        });
        loader = new GoodsListLoader(view.getRecyclerView(), new GoodsListAdapter(), new GoodsListLoader.PageRequest() {
            @Override
            public Observable<BaseResponse<List<NormGoodsBean>>> load(int page) {
                // Page 1 is never requested here: it is the Observable stored by showFirstPage.
                // Page 2 onward goes to home/pick.
                return page == 1 ? firstPage : requestPage(page);
            }
        }, null);
        loader.setStateViews(null, view.getSwipeLayout(), root.findViewById(R.id.linear_error_reload), null, null);
        // Registers this loader so that a later showFirstPage reaches it.
        shownLoader = loader;
        // Hooks up the float buttons and shows position 1 before any goods arrive.
        loadPage(1);
        // Loads now only if the home request has already handed over page 1; otherwise
        // showFirstPage starts the load when page 1 arrives.
        if (firstPage != null) {
            loader.load(1);
        }
    }
}
