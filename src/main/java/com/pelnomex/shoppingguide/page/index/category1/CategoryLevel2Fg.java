/*
 * Second-level category page built entirely in code: a RecyclerView on a three-column grid, where
 * each row's layout and span come from the entry's item_type. The list arrives through newInstance
 * and is read by both the span lookup and the adapter. Taps pass the entry's jump pair to
 * JumpUtil.jump.
 */
package com.pelnomex.shoppingguide.page.index.category1;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app427852.R;
import com.pelnomex.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.pelnomex.shoppingguide.util.JumpUtil;
import com.pelnomex.shoppingguide.util.log.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级分类页: 标题行 (item_type 4) 与 Banner 行 (item_type 2) 占满一行, 子分类 (item_type 1) 三列;
 * 点击按 jump_type / jump_value 打开目标
 */
public class CategoryLevel2Fg extends Fragment {

    private List<CategoryLevel2> list = new ArrayList<>();

    public static CategoryLevel2Fg newInstance(List<CategoryLevel2> list) {
        CategoryLevel2Fg fg = new CategoryLevel2Fg();
        fg.list = list;
        return fg;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recycler = new RecyclerView(getContext());
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Sub-categories take one of three spans, while titles, banners and any other type
                // fill the whole row. Example: a title, a banner and four sub-categories give the
                // rows title, banner, three subs, then one sub.
                return list.get(position).getItem_type() == 1 ? 1 : 3;
            }
        });
        recycler.setLayoutManager(manager);
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                // Using item_type as the view type keeps recycled holders within one type, so the
                // per-type setup done in onCreateViewHolder stays correct.
                return list.get(position).getItem_type();
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_level2, parent, false);
                ImageView image = (ImageView) view.findViewById(R.id.image_category_level2);
                TextView title = (TextView) view.findViewById(R.id.tv_category_level2);
                // Styling is applied once, at creation; type 1 and any other type keep the layout
                // as inflated.
                if (viewType == 4) {
                    // 标题行: 只有名称, 左对齐加粗
                    image.setVisibility(View.GONE);
                    title.setGravity(Gravity.LEFT);
                    title.setTypeface(Typeface.DEFAULT_BOLD);
                } else if (viewType == 2) {
                    // Banner 行: 占满宽度的占位图
                    title.setVisibility(View.GONE);
                    image.setImageResource(R.drawable.ic_goods_placeholder);
                    image.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    // The banner stretches to the row width with a fixed height of 80 dp,
                    // converted to pixels.
                    image.getLayoutParams().height = DensityUtils.dp2px(80.0F);
                }
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Declared final so the click listener can capture it.
                final CategoryLevel2 item = list.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_category_level2)).setText(item.getTitle());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The target depends only on the entry's jump pair, so title, banner and
                        // sub-category rows all open something when tapped.
                        JumpUtil.jump(v.getContext(), item.getJump_type(), item.getJump_value());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        });
        return recycler;
    }
}
