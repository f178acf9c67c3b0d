/*
 * Base activity that fixes the startup order. onCreate inflates getLayoutId, binds views with
 * ButterKnife, stores the launch intent and calls initPresenter. onPostCreate runs after the
 * subclass's onCreate and onStart, and then calls initView, initData, initListener and initEvent
 * in that order.
 */
package com.pelnomex.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Activity基类: onCreate 设置布局、绑定控件、创建 Presenter; 子类在 super.onCreate 之后做完自己的事,
 * 再由 onPostCreate 依次调用 initView、initData、initListener、initEvent。
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    protected Intent intent;

    public abstract int getLayoutId();

    public void initPresenter() {
    }

    public void initView(Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    protected void initEvent() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding needs the layout set just above; after it, the bound views are ready for
        // initPresenter and every later hook.
        ButterKnife.bind(this);
        intent = getIntent();
        initPresenter();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initView(savedInstanceState);
        initData();
        initListener();
        initEvent();
    }

    @Override
    public void onClick(View v) {
    }
}
