package com.pelnomex.shoppingguide.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnomex.shoppingguide.model.NormGoodsBean;
import com.pelnomex.shoppingguide.network.ApiClient;
import com.pelnomex.shoppingguide.network.BaseResponse;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 商品列表分页加载: 第1页替换列表, 滚动到底部时加载下一页; 浮动按钮显示 当前位置/总数, 滚过第一屏后出现,
 * 点击回到顶部。
 */
public class GoodsListLoader {

    /**
     * 滚过这么多条后显示浮动按钮
     */
    private static final int FIRST_SCREEN = 10;

    public interface PageRequest {
        Observable<BaseResponse<List<NormGoodsBean>>> load(int page);
    }

    public interface Callback {
        /**
         * 一页已加入列表 (page 为 1 时是刷新)
         */
        void onLoaded(int page, BaseResponse<List<NormGoodsBean>> response);

        /**
         * 请求失败或 status 非 0
         */
        void onFailed(int page, Throwable e);
    }

    private final RecyclerView recycler;
    private final GoodsListAdapter adapter;
    private final PageRequest request;
    private final Callback callback;
    private int page;
    private int total;
    private boolean loading;
    private RelativeLayout floatBtnLayout;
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
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                showPosition(last + 1);
                if (last >= GoodsListLoader.this.adapter.getItemCount() - 1) {
                    loadNext();
                }
            }
        });
    }

    public int getTotal() {
        return total;
    }

    public void load(final int page) {
        loading = true;
        ApiClient.onMain(request.load(page)).subscribe(new Action1<BaseResponse<List<NormGoodsBean>>>() {
            @Override
            public void call(BaseResponse<List<NormGoodsBean>> response) {
                loading = false;
                if (response.getStatus() != 0) {
                    callback.onFailed(page, new IllegalStateException(response.getMsg()));
                    return;
                }
                GoodsListLoader.this.page = page;
                total = response.getTotal();
                if (page == 1) {
                    adapter.setData(response.getData());
                } else {
                    adapter.addData(response.getData());
                }
                callback.onLoaded(page, response);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                loading = false;
                callback.onFailed(page, e);
            }
        });
    }

    public void loadNext() {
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
        this.currentView = currentView;
        this.totalView = totalView;
        numLayout.setVisibility(View.VISIBLE);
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
        floatBtnLayout.setVisibility(position > FIRST_SCREEN ? View.VISIBLE : View.GONE);
    }
}
