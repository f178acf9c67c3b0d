/*
 * Shows the rounds as indicator items tied to the pager. select marks one item and rebinds all of
 * them, and a click on an item asks the pager for that page. The pager's page listener calls
 * select in turn, so the highlight follows both clicks and swipes.
 */
package com.pelnomex.shoppingguide.page.index.ddq.presenter;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app427852.R;
import com.pelnomex.shoppingguide.model.RushBuyRoundBean;

import java.util.List;

/**
 * 咚咚抢场次指示器: 每项为场次时间与状态, 选中项高亮, 点击切换到该场次的页面
 */
public class RoundIndicatorAdapter extends RecyclerView.Adapter<RoundIndicatorAdapter.RoundHolder> {

    private final List<RushBuyRoundBean> rounds;
    private final ViewPager pager;
    /**
     * Starts at 0, the page a new pager shows.
     */
    private int selected;

    public RoundIndicatorAdapter(List<RushBuyRoundBean> rounds, ViewPager pager) {
        this.rounds = rounds;
        this.pager = pager;
    }

    public void select(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @Override
    public RoundHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RoundHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ddq_round, parent, false));
    }

    @Override
    public void onBindViewHolder(RoundHolder holder, final int position) {
        holder.round.setText(rounds.get(position).getRound());
        holder.show.setText(rounds.get(position).getRound_show());
        // Only the item at selected is marked, so a rebind clears the old highlight.
        holder.itemView.setSelected(position == selected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time. The rebind after each select refreshes
                // it.
                pager.setCurrentItem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return rounds.size();
    }

    static class RoundHolder extends RecyclerView.ViewHolder {
        final TextView round;
        final TextView show;

        RoundHolder(View itemView) {
            super(itemView);
            round = (TextView) itemView.findViewById(R.id.tv_round_time);
            show = (TextView) itemView.findViewById(R.id.tv_round_show);
        }
    }
}
