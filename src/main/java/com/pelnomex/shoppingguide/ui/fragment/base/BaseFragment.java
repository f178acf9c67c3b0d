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
 * ViewPager 中的页面基类: 先建 Presenter, 再由子类的 inflate 钩子建 View, 绑定后 initView;
 * 页面对用户可见 (setUserVisibleHint / onHiddenChanged / 首次显示) 只在 View 绑定之后成立,
 * 然后 onVisible 与 lazyLoad 运行。同一个标志的几个名字保持一致。
 */
public abstract class BaseFragment extends Fragment {

    protected Activity activity;
    protected Activity mActivity;
    protected View rootView;
    protected View contentView;

    // 可见 (同一标志的几个名字)
    protected boolean isVisible;
    protected boolean isVisibleToUser;
    protected boolean isFragmentVisible;
    protected boolean isPageVisible;
    protected boolean isUserVisible;
    // 页面统计已开始
    protected boolean isPageStarted;
    protected boolean isResumed;
    // View 已建好并绑定
    protected boolean isCreated;
    // 由子类设置
    protected boolean isPrepared;
    protected boolean isViewInitiated;
    protected boolean isViewCreated;

    public void initPresenter() {
    }

    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initView() {
    }

    /**
     * View 绑定之后运行的钩子
     */
    protected void onViewBound() {
        initView();
    }

    protected void lazyLoad() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    protected Context getPageContext() {
        return activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initPresenter();
        initRootView(inflater, container, savedInstanceState);
        inflateContentView(inflater, container, savedInstanceState);
        createContentView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = contentView;
        }
        contentView = rootView;
        ButterKnife.bind(this, rootView);
        onViewBound();
        isCreated = true;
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
        setVisible(false);
        isCreated = false;
        rootView = null;
        contentView = null;
    }

    protected void setVisible(boolean visible) {
        if (!isCreated || visible == isVisible) {
            return;
        }
        if (visible) {
            isVisible = isVisibleToUser = isFragmentVisible = isPageVisible = isUserVisible = true;
            onVisible();
            isPageStarted = isResumed = true;
            lazyLoad();
        } else {
            onInvisible();
            isVisible = isVisibleToUser = isFragmentVisible = isPageVisible = isUserVisible = false;
            isPageStarted = isResumed = false;
        }
    }
}
