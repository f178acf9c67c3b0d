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
 * 首页各Tab及其他宿主页面的基类: 先建 Presenter, 再由子类的 inflate 钩子建 View, 绑定后运行读取控件的钩子;
 * 显示 (onHiddenChanged / setUserVisibleHint / 首次显示) 只在 View 绑定之后成立, 然后 onVisible 一类的钩子与
 * lazyLoad 运行。同一个标志或钩子的几个名字保持一致。
 */
public abstract class BaseChildFragment extends Fragment {

    /**
     * 静态: IndexHomeFragment 的静态方法使用它
     */
    protected static Activity hostActivity;
    protected Activity activity;
    protected View rootView;
    protected View contentView;

    // 可见 (同一标志的几个名字)
    protected boolean userVisible;
    protected boolean isVisibleToUser;
    protected boolean isPageVisible;
    protected boolean visibleToUser;
    protected boolean hasBeenVisible;
    // 页面统计已开始
    protected boolean isPageStarted;
    protected boolean pageStatEnabled;
    // View 已建好并绑定
    protected boolean isViewInitialized;
    // 由子类设置
    protected boolean isPrepared;
    protected boolean viewsPrepared;

    public void createPresenter() {
    }

    public void initPresenter() {
    }

    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initListeners() {
    }

    protected void initData() {
    }

    protected void lazyLoad() {
    }

    protected void loadDataIfNeeded() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    protected void onPageVisible() {
    }

    protected void onPageHidden() {
    }

    protected void onPageStatStart() {
    }

    protected void onPageStatEnd() {
    }

    public void onNetworkUnavailable() {
    }

    protected Context getPageContext() {
        return activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        hostActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        createPresenter();
        initPresenter();
        initViews(inflater, container, savedInstanceState);
        inflateView(inflater, container, savedInstanceState);
        inflateViews(inflater, container, savedInstanceState);
        onCreateContentView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = contentView;
        }
        contentView = rootView;
        ButterKnife.bind(this, rootView);
        initView();
        initViews();
        initListeners();
        initData();
        isViewInitialized = true;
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
        isViewInitialized = false;
        rootView = null;
        contentView = null;
    }

    private void setVisible(boolean visible) {
        if (!isViewInitialized || visible == userVisible) {
            return;
        }
        if (visible) {
            userVisible = isVisibleToUser = isPageVisible = visibleToUser = hasBeenVisible = true;
            onVisible();
            onPageVisible();
            onPageStatStart();
            isPageStarted = pageStatEnabled = true;
            lazyLoad();
            loadDataIfNeeded();
        } else {
            onInvisible();
            onPageHidden();
            onPageStatEnd();
            userVisible = isVisibleToUser = isPageVisible = visibleToUser = false;
            isPageStarted = pageStatEnabled = false;
        }
    }
}
