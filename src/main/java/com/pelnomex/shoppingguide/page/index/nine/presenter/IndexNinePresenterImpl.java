/*
 * Drives the 9块9 page in two chained requests: nine/nav fills the navigation grid, and only after
 * it succeeds does nine/classify build the category tabs. Both results come through
 * ApiClient.onMain. Every callback first checks getLoadingLayout for null and drops the result if
 * it is null. Any failure, whether a thrown error or a non-zero status, goes through the one
 * onError action. That action hides loading, stops the swipe refresh, and shows the error layout,
 * whose button restarts loading with 70002.
 */
package com.pelnomex.shoppingguide.page.index.nine.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app427852.R;
import com.pelnomex.shoppingguide.model.db.Today_Classify;
import com.pelnomex.shoppingguide.network.ApiClient;
import com.pelnomex.shoppingguide.network.BaseResponse;
import com.pelnomex.shoppingguide.network.ParamsUtil;
import com.pelnomex.shoppingguide.page.index.home.bean.HomePageModulesDataBean;
import com.pelnomex.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.pelnomex.shoppingguide.page.index.nine.IndexNineView;
import com.pelnomex.shoppingguide.page.index.nine.NineGoodsFragment;
import com.pelnomex.shoppingguide.util.JumpUtil;

import java.util.List;

import rx.functions.Action1;

/**
 * 9块9: nine/nav 填顶部导航 (每行 row_quantity 个), nine/classify 给出分类Tab, 每个分类一个商品页;
 * 页面的 View 解绑后到达的结果不再处理
 */
public class IndexNinePresenterImpl implements IndexNinePresenter {

    private final IndexNineView view;

    /**
     * Shared failure handler for both requests, and for non-zero statuses through failed. It ends
     * loading and refreshing so neither indicator is left on screen.
     */
    private final Action1<Throwable> onError = new Action1<Throwable>() {
        @Override
        public void call(Throwable e) {
            // A null loading layout is read as the view being detached, so no other view is
            // touched.
            if (view.getLoadingLayout() == null) {
                return;
            }
            view.getLoadingLayout().setVisibility(View.GONE);
            view.getSwipeLayout().setRefreshing(false);
            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            // The listener is set again on each failure and replaces the previous one, so a reload
            // click starts only one loadData.
            view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A reload from the error layout uses the first-load code, so the loading
                    // layout shows again.
                    loadData(70002);
                }
            });
        }
    };

    public IndexNinePresenterImpl(IndexNineView view) {
        this.view = view;
    }

    /**
     * 70002 首次加载 (显示加载中), 70001 下拉刷新; 先导航后分类
     */
    @Override
    public void loadData(int code) {
        // Any earlier error is cleared before a new attempt. The loading layout is shown only for
        // 70002; 70001 relies on the swipe layout's own refresh indicator.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        if (code == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        ApiClient.onMain(ApiClient.getService().getModule(ParamsUtil.request("nine/nav"))).subscribe(new Action1<BaseResponse<HomePageModulesListBean>>() {
            @Override
            public void call(BaseResponse<HomePageModulesListBean> response) {
                if (view.getLoadingLayout() == null) {
                    return;
                }
                // On a non-zero status, failed has already shown the error, so returning here also
                // skips the classify request.
                if (failed(response)) {
                    return;
                }
                showNavigation(response.getData());
                // The classify request starts only inside the nav success path, so the tabs never
                // appear without the navigation grid.
                ApiClient.onMain(ApiClient.getService().getClassifyList(ParamsUtil.request("nine/classify"))).subscribe(new Action1<BaseResponse<List<Today_Classify>>>() {
                    @Override
                    public void call(BaseResponse<List<Today_Classify>> response) {
                        if (view.getLoadingLayout() == null) {
                            return;
                        }
                        if (failed(response)) {
                            return;
                        }
                        // Loading and refreshing end here only when both requests succeed; if
                        // classify fails, onError ends them instead.
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeLayout().setRefreshing(false);
                        showTabs(response.getData());
                    }
                }, onError);
            }
        }, onError);
    }

    @Override
    public void refreshData() {
        // A refresh is a load with 70001, which leaves the loading layout hidden.
        loadData(70001);
    }

    /**
     * Status 0 is the only success. Any other status is sent to onError with the server message
     * wrapped in an IllegalStateException, and the method returns true so the caller stops.
     */
    private boolean failed(BaseResponse<?> response) {
        if (response.getStatus() != 0) {
            onError.call(new IllegalStateException(response.getMsg()));
        }
        return response.getStatus() != 0;
    }

    private void showNavigation(HomePageModulesListBean nav) {
        final List<HomePageModulesDataBean> items = nav.getModule_data();
        RecyclerView recycler = view.getNavigationRecycler();
        // The column count is row_quantity from the response; for example, 5 items with
        // row_quantity 4 lay out as a row of 4 and then a row of 1.
        recycler.setLayoutManager(new GridLayoutManager(view.getHostActivity(), nav.getModule_info().getRow_quantity()));
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // onBindViewHolder casts the inflated root to TextView, so item_nine_nav has to
                // have a TextView as its root.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nine_nav, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final HomePageModulesDataBean item = items.get(position);
                ((TextView) holder.itemView).setText(item.getTitle());
                // The listener captures the item bound at that moment, and rebinding a recycled
                // holder replaces it, so a click always follows the item currently shown.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Jump type and value are passed unchanged to JumpUtil, which decides the
                        // destination.
                        JumpUtil.jump(v.getContext(), item.getJump_type(), item.getJump_value());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
    }

    /**
     * 每次加载换一个新的 Adapter, 旧的商品页随之移除, 新页重新加载商品
     */
    private void showTabs(final List<Today_Classify> classifies) {
        // The adapter is built on the child fragment manager, so the category pages belong to this
        // page. Each page is a NineGoodsFragment for the category's cid, and each tab is titled
        // with the category name.
        view.getViewPager().setAdapter(new FragmentStatePagerAdapter(view.getChildManager()) {
            @Override
            public Fragment getItem(int position) {
                return NineGoodsFragment.newInstance(classifies.get(position).getCid());
            }

            @Override
            public int getCount() {
                return classifies.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return classifies.get(position).getName();
            }
        });
        // The tabs are bound after setAdapter, so the tab layout receives the pager with its new
        // adapter already in place.
        view.getTabLayout().setViewPager(view.getViewPager());
    }
}
