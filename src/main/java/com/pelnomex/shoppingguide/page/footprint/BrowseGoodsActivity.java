/*
 * Lists footprints from FootprintStore in a two-column grid. The list is reread on every onResume,
 * so a change made to the store while the screen was away shows on return, such as a newly opened
 * goods moving to the front.
 */
package com.pelnomex.shoppingguide.page.footprint;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app427852.R;
import com.pelnomex.shoppingguide.data.local.FootprintStore;
import com.pelnomex.shoppingguide.ui.activity.base.BaseActivity;
import com.pelnomex.shoppingguide.ui.adapter.GoodsListAdapter;

/**
 * 浏览足迹: 打开过的商品, 最新的在前; 再次点击打开商品, 回来时它在最前; 没有时显示空布局
 */
public class BrowseGoodsActivity extends BaseActivity {

    private final GoodsListAdapter adapter = new GoodsListAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.activity_browse_goods;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        findViewById(R.id.linear_left_back).setOnClickListener(this);
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler_browse_goods);
        recycler.setLayoutManager(new GridLayoutManager(this, 2));
        recycler.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.setData(FootprintStore.getList(this));
        // The empty layout is decided from the count after setData, so it follows each reload.
        findViewById(R.id.relative_empty_base).setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    //返回
    @Override
    public void onClick(View v) {
        // Only the back button registers this listener, so any click that reaches here closes the
        // screen.
        finish();
    }
}
