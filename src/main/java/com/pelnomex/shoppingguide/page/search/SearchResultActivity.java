/*
 * Result screen for one search word. open passes the Goods_Search_Hot_New item as an extra, and
 * initView reads it back, titles the screen with its name, and pages through goods/search with a
 * GoodsListLoader in a two-column grid. Only the empty layout is given to the loader, so there is
 * no loading, refresh or error view. Any click routed to onClick closes the screen, and only the
 * back layout is registered.
 */
package com.pelnomex.shoppingguide.page.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app427852.R;
import com.pelnomex.shoppingguide.model.NormGoodsBean;
import com.pelnomex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.pelnomex.shoppingguide.network.ApiClient;
import com.pelnomex.shoppingguide.network.BaseResponse;
import com.pelnomex.shoppingguide.network.ParamsUtil;
import com.pelnomex.shoppingguide.ui.activity.base.BaseActivity;
import com.pelnomex.shoppingguide.ui.adapter.GoodsListAdapter;
import com.pelnomex.shoppingguide.ui.adapter.GoodsListLoader;

import java.util.List;

import rx.Observable;

/**
 * 搜索结果: 标题为搜索词, 列表为 goods/search 按搜索词与范围 (type: 0-站内 1-全网) 查到的商品,
 * 滚到底部加载下一页, 没有结果时显示空布局
 */
public class SearchResultActivity extends BaseActivity {

    /**
     * 打开搜索词 item 的结果页
     */
    public static void open(Activity activity, Goods_Search_Hot_New item) {
        // initView reads the item back with getSerializableExtra under this same key.
        activity.startActivity(new Intent(activity, SearchResultActivity.class).putExtra("intent_search_data_from", item));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The item is captured as final so that every page request reuses its name and type.
        final Goods_Search_Hot_New item = (Goods_Search_Hot_New) intent.getSerializableExtra("intent_search_data_from");
        ((TextView) findViewById(R.id.tv_search_result_title)).setText(item.getName());
        findViewById(R.id.linear_left_back).setOnClickListener(this);
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler_search_result);
        recycler.setLayoutManager(new GridLayoutManager(this, 2));
        GoodsListLoader loader = new GoodsListLoader(recycler, new GoodsListAdapter(), new GoodsListLoader.PageRequest() {
            @Override
            public Observable<BaseResponse<List<NormGoodsBean>>> load(int page) {
                // The item's name serves as both the title and the keyword, and its type is sent
                // as scope.
                return ApiClient.getService().getGoodsList(ParamsUtil.request("goods/search",
                        "keyword", item.getName(), "scope", item.getType(), "page", page));
            }
        }, null);
        loader.setStateViews(null, null, null, findViewById(R.id.relative_empty_base), null);
        // Page 1 is requested as soon as the screen is built.
        loader.load(1);
    }

    /*返回*/
    @Override
    public void onClick(View v) {
        finish();
    }
}
