/*
 * Fetches the half-price rounds from half/rounds and turns them into pages: one
 * HalfFareNewGoodsListFragment per round, titled by the round, in a ViewPager that the tab layout
 * follows. The loading layout is shown for the request and hidden on every outcome. A non-zero
 * status or an error leaves the pager without an adapter, and nothing retries.
 */
package com.pelnomex.shoppingguide.page.mrbj.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.pelnomex.shoppingguide.model.RushBuyRoundBean;
import com.pelnomex.shoppingguide.network.ApiClient;
import com.pelnomex.shoppingguide.network.BaseResponse;
import com.pelnomex.shoppingguide.network.ParamsUtil;
import com.pelnomex.shoppingguide.page.mrbj.ActivityView;
import com.pelnomex.shoppingguide.page.mrbj.HalfFareNewGoodsListFragment;

import java.util.List;

import rx.functions.Action1;

/**
 * 每日半价场次: 取场次, 每个场次一页商品, Tab 跟随 ViewPager
 */
public class ActivityPresenterImpl implements ActivityPresenter {

    private final ActivityView view;

    public ActivityPresenterImpl(ActivityView view) {
        this.view = view;
    }

    @Override
    public void start() {
        // Shown before subscribing, so the loading layout covers the whole request.
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        ApiClient.onMain(ApiClient.getService().getRounds(ParamsUtil.request("half/rounds")))
                .subscribe(new Action1<BaseResponse<List<RushBuyRoundBean>>>() {
                    @Override
                    public void call(BaseResponse<List<RushBuyRoundBean>> response) {
                        // Hidden before the status check, so a failed status does not leave
                        // loading on screen; with a non-zero status nothing else happens.
                        view.getLoadingLayout().setVisibility(View.GONE);
                        if (response.getStatus() == 0) {
                            showRounds(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // 活动页没有错误布局, 只收起 loading
                        view.getLoadingLayout().setVisibility(View.GONE);
                    }
                });
    }

    private void showRounds(final List<RushBuyRoundBean> rounds) {
        // The pages belong to the host activity's support fragment manager, and
        // FragmentPagerAdapter keeps each page it creates there rather than destroying it when it
        // is swiped away.
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getHostActivity().getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each page receives its whole round bean, not just the round value.
                return HalfFareNewGoodsListFragment.newInstance(rounds.get(position));
            }

            @Override
            public int getCount() {
                return rounds.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return rounds.get(position).getRound();
            }
        });
        view.getTabLayout().setViewPager(view.getViewPager());
    }
}
