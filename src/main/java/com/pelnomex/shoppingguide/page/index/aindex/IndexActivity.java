/*
 * Hosts the five main tabs in R.id.index_content. showTab creates each fragment on first use, then
 * hides and shows the fragments so each keeps its state. A pushed category id from the launching
 * intent is stored in CategoryStore, with pushFlag set, before the home tab is created. Home
 * refresh runs in two steps through an IndexHomePresenter, and onKeyDown makes other tabs fall
 * back to home while home finishes the activity.
 */
package com.pelnomex.shoppingguide.page.index.aindex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.dataoke.shoppingguide.app427852.R;
import com.pelnomex.shoppingguide.data.local.CategoryStore;
import com.pelnomex.shoppingguide.page.index.category1.IndexCategoryPro1Fg;
import com.pelnomex.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.pelnomex.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.pelnomex.shoppingguide.page.index.home.IndexHomeFragment;
import com.pelnomex.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.pelnomex.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.pelnomex.shoppingguide.ui.activity.base.BaseActivity;

/**
 * 主页面: 底部栏切换五个Tab (首页、分类、咚咚抢、9块9、收藏), 显示一个, 隐藏其余。
 */
public class IndexActivity extends BaseActivity {

    /**
     * The order defines the tab index used by fragments, showTab and newTab, so all three must
     * change together.
     */
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_category, R.id.tab_ddq, R.id.tab_nine, R.id.tab_collect};

    /**
     * 推送的分类待首页处理
     */
    public static boolean pushFlag = false;

    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    /**
     * -1 means no tab is shown yet, so the first showTab has nothing to hide.
     */
    private int current = -1;
    private IndexHomePresenter homePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        //推送: 首页打开该分类
        if (intent.getStringExtra("intent_cid") != null) {
            CategoryStore.setCurrentCid(intent.getStringExtra("intent_cid"));
            // Set before showTab(0), so the home fragment finds the cid when it is created.
            pushFlag = true;
        }
        showTab(0);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                showTab(i);
            }
        }
    }

    public void showTab(int index) {
        // Tapping the tab already shown does nothing.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            transaction.add(R.id.index_content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // Runs the transaction at once, even after state has been saved, so the fragment is
        // attached before current changes.
        transaction.commitNowAllowingStateLoss();
        for (int i = 0; i < TAB_IDS.length; i++) {
            // Only the chosen tab button is marked selected, which drives its selected-state
            // styling.
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
        current = index;
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return IndexHomeFragment.newInstance("home");
            case 1:
                return IndexCategoryPro1Fg.newInstance();
            case 2:
                return IndexDdqNewFragment.newInstance("ddq");
            case 3:
                return IndexNineNewFragment.newInstance("nine");
            default:
                // Index 4 and any index out of range map to the collection tab.
                return IndexCollectFragment.newInstance("collect");
        }
    }

    /**
     * 首页下拉刷新时, 刷新首页其余数据
     */
    public void onHomeRefresh() {
        // A new presenter over the home fragment is made on each refresh. fragments[0] is always
        // set here, since initView shows tab 0 first and tabs are never removed.
        homePresenter = new IndexHomePresenter((IndexHomeFragment) fragments[0]);
        homePresenter.loadRecommendData();
    }

    /**
     * 首页下拉刷新后, 更新主页面显示
     */
    public void updateOnHomeRefresh() {
        // Uses the presenter made by onHomeRefresh, so onHomeRefresh must have been called first;
        // until then homePresenter is null.
        homePresenter.loadPageData();
        homePresenter.loadFloatData();
    }

    /**
     * 返回键: 首页先关闭下拉浮层, 否则退出; 其他Tab的按键工具认定为返回键时回到首页。
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (current == 0) {
            if (keyCode == KeyEvent.KEYCODE_BACK && !IndexHomeFragment.handleBackKey(keyCode, event)) {
                finish();
            }
            // On home the back key is always consumed, either by the fragment or by finish; other
            // keys get the default handling.
            return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
        }
        boolean back;
        if (current == 1) {
            // The tab helpers report whether the key is not a back key, so their result is
            // negated.
            back = !IndexCategoryPro1Fg.isNotBackKey(keyCode, event);
        } else if (current == 2) {
            back = !IndexDdqNewFragment.isNotBackKey(keyCode, event);
        } else if (current == 3) {
            back = !IndexNineNewFragment.isNotBackKey(keyCode, event);
        } else {
            back = keyCode == KeyEvent.KEYCODE_BACK;
        }
        if (back) {
            showTab(0);
            // Consuming the key keeps the activity open while it switches to home.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
