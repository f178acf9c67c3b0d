/*
 * Fragment base for pages in a ViewPager or pages hidden and shown by transactions. onCreateView
 * runs initPresenter, then initRootView, which must set rootView, then ButterKnife binding and
 * initView; it then marks the view as created and reports the current visibility.
 * setUserVisibleHint, onHiddenChanged and onDestroyView all go through setVisible. setVisible
 * ignores calls made before the view exists or that repeat the current state, so onVisible and
 * lazyLoad run once each time the page turns visible, and onInvisible once each time it turns
 * hidden.
 */
package com.pelnomex.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * ViewPager 中的页面基类: 先建 Presenter, 再由子类的 initRootView 建 View, 绑定后 initView;
 * 页面对用户可见 (setUserVisibleHint / onHiddenChanged / 首次显示) 只在 View 绑定之后成立,
 * 然后 onVisible 与 lazyLoad 运行。
 */
public abstract class BaseFragment extends Fragment {

    protected Activity activity;
    protected View rootView;

    // 可见
    protected boolean isVisibleToUser;
    // 页面统计已开始
    protected boolean isPageStarted;
    // View 已建好并绑定
    protected boolean isCreated;
    // 由子类设置
    protected boolean isPrepared;

    public void initPresenter() {
    }

    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initView() {
    }

    protected void lazyLoad() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initPresenter();
        initRootView(inflater, container, savedInstanceState);
        // rootView must already be assigned by initRootView for this binding to have a root.
        ButterKnife.bind(this, rootView);
        initView();
        isCreated = true;
        // A visibility hint that arrived before the view existed was ignored by setVisible, so the
        // current state is applied here.
        setVisible(getUserVisibleHint() && !isHidden());
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        setVisible(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setVisible(!hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called while isCreated is still true, so onInvisible still runs for a page that was
        // visible.
        setVisible(false);
        isCreated = false;
        rootView = null;
    }

    protected void setVisible(boolean visible) {
        if (!isCreated || visible == isVisibleToUser) {
            return;
        }
        if (visible) {
            isVisibleToUser = true;
            onVisible();
            // Set between onVisible and lazyLoad and cleared after onInvisible, so onVisible sees
            // it false and onInvisible sees it true.
            isPageStarted = true;
            lazyLoad();
        } else {
            onInvisible();
            isVisibleToUser = false;
            isPageStarted = false;
        }
    }
}
