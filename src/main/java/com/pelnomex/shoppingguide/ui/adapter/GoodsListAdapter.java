/*
 * Shows NormGoodsBean items from one backing list; setData replaces it and addData appends to it,
 * each followed by a full notifyDataSetChanged. Each bound row shows the title, price, coupon and
 * sales. Its click goes to onGoodsClick, which subclasses may override; by default it saves the
 * item to footprints and opens its link with an ACTION_VIEW intent.
 */
package com.pelnomex.shoppingguide.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app427852.R;
import com.pelnomex.shoppingguide.data.local.FootprintStore;
import com.pelnomex.shoppingguide.model.NormGoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有商品列表共用的 Adapter (网格或列表由 LayoutManager 决定): 点击商品记入足迹并打开商品链接
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsHolder> {

    /**
     * Final and handed out by getData, so callers see the very list the adapter draws from, and
     * any change they make to it shows up there.
     */
    protected final List<NormGoodsBean> list = new ArrayList<>();

    public List<NormGoodsBean> getData() {
        return list;
    }

    /**
     * Clearing before appending makes this a replace; GoodsListLoader uses it for page 1.
     */
    public void setData(List<NormGoodsBean> data) {
        list.clear();
        addData(data);
    }

    public void addData(List<NormGoodsBean> data) {
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        final NormGoodsBean goods = list.get(position);
        holder.title.setText(goods.getTitle());
        holder.price.setText("¥" + goods.getFinal_price());
        // A coupon of zero or less leaves the text empty; for example, coupon 5 gives "券 ¥5" and
        // coupon 0 gives "".
        holder.coupon.setText(goods.getCoupon() > 0 ? "券 ¥" + goods.getCoupon() : "");
        holder.sales.setText("已售 " + goods.getSales());
        // The listener is attached again on every bind, so a recycled holder always opens the
        // goods now at its position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGoodsClick(v.getContext(), goods);
            }
        });
    }

    /**
     * 记入足迹并打开商品链接
     */
    protected void onGoodsClick(Context context, NormGoodsBean goods) {
        // The footprint is written before the view intent starts.
        FootprintStore.add(context, goods);
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(goods.getLink())));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class GoodsHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView price;
        public final TextView coupon;
        public final TextView sales;

        public GoodsHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            coupon = (TextView) itemView.findViewById(R.id.tv_goods_coupon);
            sales = (TextView) itemView.findViewById(R.id.tv_goods_sales);
        }
    }
}
