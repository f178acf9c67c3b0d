/*
 * Search screen with two tabs over one container: both search fragments are added once, tagged "0"
 * and "1", and a tab click shows one and hides the other. Each tag equals its tab's index in tabs,
 * which onClick relies on to find the fragment.
 */
package com.pelnomex.shoppingguide.page.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app427852.R;
import com.pelnomex.shoppingguide.ui.activity.base.BaseActivity;

/**
 * 搜索页: 由首页、分类页的搜索框带 intent_search_data_from (Goods_Search_Hot_New) 打开;
 * 两个 Tab 下一次显示一个 Fragment: 站内搜索 (DtkSearchFragment) 与全网搜索 (AllSearchFragment)
 */
public class GoodsSearchProActivity extends BaseActivity {

    private TextView[] tabs;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_search_pro;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tabs = new TextView[]{(TextView) findViewById(R.id.tv_search_tab_dtk),
                (TextView) findViewById(R.id.tv_search_tab_all)};
        // Runs only on a fresh start, because after recreation the fragment manager restores both
        // tagged fragments, and adding them again would put duplicates in the container.
        if (savedInstanceState == null) {
            // The all-network fragment is added hidden, so the in-site fragment shows first,
            // matching tabs[0] being selected below.
            Fragment all = AllSearchFragment.newInstance("all");
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame_search_content, DtkSearchFragment.newInstance("dtk"), "0")
                    .add(R.id.frame_search_content, all, "1").hide(all).commit();
        }
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        tabs[0].setSelected(true);
    }

    /*切换 Tab: 显示所选的 Fragment, 隐藏另一个*/
    @Override
    public void onClick(View v) {
        // Any view other than tabs[0] counts as tab 1, and 1 - shown gives the other tab; for
        // example, shown 1 shows tag "1" and hides tag "0".
        int shown = v == tabs[0] ? 0 : 1;
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().show(fm.findFragmentByTag("" + shown)).hide(fm.findFragmentByTag("" + (1 - shown)))
                .commit();
        tabs[shown].setSelected(true);
        tabs[1 - shown].setSelected(false);
    }
}
