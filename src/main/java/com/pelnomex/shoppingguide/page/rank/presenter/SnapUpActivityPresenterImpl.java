/*
 * Fetches ranking categories from rank/classify and builds a ViewPager with one SnapUpListFragment
 * per category, titled by its name, which the tab layout follows. There is no loading or error UI:
 * a non-zero status or an error leaves the pager empty, and nothing retries.
 */
package com.pelnomex.shoppingguide.page.rank.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelnomex.shoppingguide.model.db.Today_Classify;
import com.pelnomex.shoppingguide.network.ApiClient;
import com.pelnomex.shoppingguide.network.BaseResponse;
import com.pelnomex.shoppingguide.network.ParamsUtil;
import com.pelnomex.shoppingguide.page.rank.SnapUpHost;
import com.pelnomex.shoppingguide.page.rank.SnapUpListFragment;

import java.util.List;

import rx.functions.Action1;

/**
 * 榜单分类: 取分类, 每个分类一页榜单, Tab 跟随 ViewPager
 */
public class SnapUpActivityPresenterImpl implements SnapUpActivityPresenter {

    private final SnapUpHost view;

    public SnapUpActivityPresenterImpl(SnapUpHost view) {
        this.view = view;
    }

    @Override
    public void init() {
        ApiClient.onMain(ApiClient.getService().getClassifyList(ParamsUtil.request("rank/classify")))
                .subscribe(new Action1<BaseResponse<List<Today_Classify>>>() {
                    @Override
                    public void call(BaseResponse<List<Today_Classify>> response) {
                        // Only status 0 builds the pages; any other status is dropped without a
                        // message.
                        if (response.getStatus() == 0) {
                            showClassify(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // 活动页没有错误布局
                    }
                });
    }

    private void showClassify(final List<Today_Classify> list) {
        // The pages belong to the host activity's support fragment manager, and
        // FragmentPagerAdapter keeps each created page there instead of destroying it when it is
        // swiped away.
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getHostActivity().getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each page receives only its category's cid.
                return SnapUpListFragment.newInstance(list.get(position).getCid());
            }

            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return list.get(position).getName();
            }
        });
        view.getTabLayout().setViewPager(view.getViewPager());
    }
}
