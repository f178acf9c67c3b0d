package com.pelnomex.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * 首页各Tab及其他宿主页面的基类: 在 BaseFragment 的顺序上 (先建 Presenter, 再建 View, 绑定, 读取控件的钩子,
 * 然后显示), 加上这些页面所用的钩子与标志的名字: inflate 钩子 initViews / inflateView / inflateViews /
 * onCreateContentView, 绑定后的 initViews / initListeners / initData, 显示时的 onPageVisible / onPageStatStart
 * 与 loadDataIfNeeded, 隐藏时的 onPageHidden / onPageStatEnd。同一个标志的几个名字保持一致。
 */
public abstract class BaseChildFragment extends BaseFragment {

    /**
     * 静态: IndexHomeFragment 的静态方法使用它; 离开 Activity 时清除
     */
    protected static Activity hostActivity;

    // 可见 (与 isVisibleToUser 一致)
    protected boolean userVisible;
    protected boolean visibleToUser;
    protected boolean hasBeenVisible;
    // 页面统计已开始
    protected boolean pageStatEnabled;
    // View 已建好并绑定
    protected boolean isViewInitialized;
    // 由子类设置
    protected boolean viewsPrepared;

    public void createPresenter() {
    }

    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initViews() {
    }

    protected void initListeners() {
    }

    protected void initData() {
    }

    protected void loadDataIfNeeded() {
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hostActivity = null;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        createPresenter();
        initViews(inflater, container, savedInstanceState);
        inflateView(inflater, container, savedInstanceState);
        inflateViews(inflater, container, savedInstanceState);
        onCreateContentView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        initViews();
        initListeners();
        initData();
        isViewInitialized = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewInitialized = false;
    }

    /**
     * 显示时这些标志在钩子之前成立, 隐藏时在钩子之后清除
     */
    @Override
    protected void setVisible(boolean visible) {
        if (visible && isCreated) {
            userVisible = visibleToUser = hasBeenVisible = true;
        }
        super.setVisible(visible);
        userVisible = visibleToUser = isVisibleToUser;
    }

    /**
     * 子类覆盖时先调用 super
     */
    @Override
    protected void onVisible() {
        onPageVisible();
        onPageStatStart();
        pageStatEnabled = true;
    }

    @Override
    protected void onInvisible() {
        onPageHidden();
        onPageStatEnd();
        pageStatEnabled = false;
    }

    @Override
    protected void lazyLoad() {
        loadDataIfNeeded();
    }
}
