/*
 * Loads the rush-buy rounds from ddq/rounds and gives each round its own pager page, an
 * IndexDdqNewListFragment, with a RoundIndicatorAdapter above the pager. The pager and the
 * indicator follow each other: a page change selects and scrolls the indicator, and a click on the
 * indicator sets the pager item. The view's loading, error and empty layouts show how the request
 * is going.
 */
package com.pelnomex.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dataoke.shoppingguide.app427852.R;
import com.pelnomex.shoppingguide.model.RushBuyRoundBean;
import com.pelnomex.shoppingguide.network.ApiClient;
import com.pelnomex.shoppingguide.network.BaseResponse;
import com.pelnomex.shoppingguide.network.ParamsUtil;
import com.pelnomex.shoppingguide.page.index.ddq.IndexDdqHostView;
import com.pelnomex.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.pelnomex.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

import java.util.List;

import rx.functions.Action1;

/**
 * 咚咚抢场次: 指示器与 ViewPager (每个场次一页) 互相跟随, 打开时停在进行中的场次
 */
public class IndexDdqPresenterImpl implements IndexDdqPresenter {

    private final IndexDdqHostView view;

    public IndexDdqPresenterImpl(IndexDdqHostView view) {
        this.view = view;
    }

    /**
     * 页面的 View 解绑后到达的结果不再处理
     */
    @Override
    public void loadData() {
        // Every call, including one from the reload button, starts in the loading state with the
        // error layout hidden.
        view.getPageLoadingLayout().setVisibility(View.VISIBLE);
        view.getPageErrorLayout().setVisibility(View.GONE);
        view.getPageReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        ApiClient.onMain(ApiClient.getService().getRounds(ParamsUtil.request("ddq/rounds")))
                .subscribe(new Action1<BaseResponse<List<RushBuyRoundBean>>>() {
                    @Override
                    public void call(BaseResponse<List<RushBuyRoundBean>> response) {
                        // A null loading layout means the page's views are gone, so the result is
                        // dropped.
                        if (view.getPageLoadingLayout() == null) {
                            return;
                        }
                        if (response.getStatus() != 0) {
                            // Throwing here lets RxJava pass the failure to the error action
                            // below, which hides the loading layout and shows the error layout.
                            throw new IllegalStateException(response.getMsg());
                        }
                        view.getPageLoadingLayout().setVisibility(View.GONE);
                        // An empty round list shows the empty layout, found in the host activity,
                        // and builds no pages.
                        if (response.getData().isEmpty()) {
                            view.getPageHostActivity().findViewById(R.id.relative_ddq_empty).setVisibility(View.VISIBLE);
                        } else {
                            showRounds(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        if (view.getPageLoadingLayout() == null) {
                            return;
                        }
                        view.getPageLoadingLayout().setVisibility(View.GONE);
                        view.getPageErrorLayout().setVisibility(View.VISIBLE);
                    }
                });
    }

    private void showRounds(final List<RushBuyRoundBean> rounds) {
        ViewPager pager = view.getPageViewPager();
        final RecyclerIndicatorView indicator = view.getPageIndicator();
        // One adapter instance is shared: the page listener below calls select on it, and its item
        // clicks set the pager.
        final RoundIndicatorAdapter adapter = new RoundIndicatorAdapter(rounds, pager);
        indicator.setAdapter(adapter);
        pager.setAdapter(new FragmentPagerAdapter(view.getPageFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return IndexDdqNewListFragment.newInstance(rounds.get(position));
            }

            @Override
            public int getCount() {
                return rounds.size();
            }
        });
        // Registered before the loop below, so the initial jump also highlights and scrolls the
        // indicator.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                adapter.select(position);
                indicator.smoothScrollToPosition(position);
            }
        });
        // Opens on the round with status 1. If several rounds match, the last one wins. If none
        // match, the pager stays on page 0, which matches the indicator's default selection.
        for (int i = 0; i < rounds.size(); i++) {
            if (rounds.get(i).getStatus() == 1) {
                pager.setCurrentItem(i, false);
            }
        }
    }
}
