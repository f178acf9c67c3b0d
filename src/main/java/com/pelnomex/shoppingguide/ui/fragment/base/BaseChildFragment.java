/*
 * Extends BaseFragment by publishing the attached activity in a static field and by setting
 * hasBeenVisible the first time the page becomes visible after its view exists.
 */
package com.pelnomex.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;

/**
 * 首页各Tab及其他宿主页面的基类: BaseFragment 的顺序 (先建 Presenter, 再建 View, 绑定, initView, 然后显示),
 * 加上静态的宿主 Activity 与 "曾经显示过" 的标志。
 */
public abstract class BaseChildFragment extends BaseFragment {

    /**
     * 静态: IndexHomeFragment 的静态方法使用它; 离开 Activity 时清除
     */
    protected static Activity hostActivity;

    // 曾经显示过
    protected boolean hasBeenVisible;

    public void onNetworkUnavailable() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Uses activity, which BaseFragment.onAttach set in the super call just above.
        hostActivity = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hostActivity = null;
    }

    @Override
    protected void setVisible(boolean visible) {
        if (visible && isCreated) {
            hasBeenVisible = true;
        }
        super.setVisible(visible);
    }
}
