/*
 * Shows the favourites list as a child fragment. It inflates its layout, binds its views with
 * ButterKnife, and hands those views to a CollectPresenter through the CollectView getters; apart
 * from the title text, the presenter drives what they show. initView registers the pull-to-refresh
 * listener, sets the title, and asks the presenter to set up and load. Later loads come from
 * onVisible each time the page becomes visible and from onRefresh on a pull-down. onVisible also
 * reports a page view and, on its first pass, may open the login screen.
 */
package com.pelnomex.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app427852.R;
import com.pelnomex.shoppingguide.page.favorite.CollectView;
import com.pelnomex.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.pelnomex.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.pelnomex.shoppingguide.page.personal.login.UserLoginActivity;
import com.pelnomex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.pelnomex.shoppingguide.util.AnalyticsUtil;
import com.pelnomex.shoppingguide.util.log.LogUtil;
import com.pelnomex.shoppingguide.util.log.UserUtil;

import rx.subscriptions.CompositeSubscription;

/**
 * 收藏
 */

public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener,
        OnRefreshListener, CollectView {

    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;

    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;
    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;

    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;

    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;


    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;

    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;

    /**
     * Bundle key under which newInstance stores the tag argument; reading the tag back needs the
     * same key.
     */
    private static final String TAG_KEY = "tag";
    /**
     * initView replaces this value. onVisible sends analytics whatever value the field holds at
     * that moment.
     */
    private String title = "Title";
    protected CompositeSubscription compositeSubscription;

    /**
     * Only initPresenter creates this. initView, onVisible and onRefresh call it without a null
     * check, so initPresenter must run before any of them.
     */
    private CollectPresenter presenter;

    /**
     * Puts tag into the arguments Bundle rather than a constructor parameter. Fragment arguments
     * are kept by the framework when it recreates the fragment, so the tag survives a restore.
     */
    public static IndexCollectFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_KEY, tag);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Uses tvGoodsListTitle and mSwipeToLoadLayout directly, so it must run only after
     * ButterKnife.bind has filled them.
     */
    @Override
    protected void initView() {
        // Set before the lazyLoad call at the end of this method, because lazyLoad returns at once
        // while isPrepared is false.
        isPrepared = true;

        // Registers this fragment so that a pull-down on the swipe layout calls onRefresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The same string is later passed to AnalyticsUtil.onPageView in onVisible, so changing it
        // also changes the page name reported there.
        title = "我的收藏";
        tvGoodsListTitle.setText(title);

        // The presenter's setup call comes before its first load. This first load passes 70002,
        // while onVisible and onRefresh pass 70001; the presenter decides what each code means.
        presenter.initView();
        presenter.loadData(70002);
        // The fragment may already be visible before initView runs. With isPrepared now true,
        // lazyLoad's guard passes here if isVisibleToUser is also set.
        lazyLoad();

    }

    /**
     * Only inflates into rootView, and binding happens afterwards in onCreateView. A new
     * subscription set is created on every view creation, so subscriptions in the previous one are
     * not carried over.
     */
    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so container only supplies layout parameters and the
        // framework adds rootView itself.
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        compositeSubscription = new CompositeSubscription();
    }

    /**
     * Does nothing unless the fragment is both visible to the user and prepared by initView.
     */
    @Override
    protected void lazyLoad() {
        // Example: visible but not yet prepared, because initView has not run, returns here. The
        // call at the end of initView then passes the guard.
        if (!isVisibleToUser || !isPrepared) {
            return;
        }
        try {
            isVisibleToUser = true;
        } catch (Exception e) {
            LogUtil.error("IndexFragments-error-->" + e.toString());
        }
    }

    /**
     * Reloads every time the fragment becomes visible, but only after isCreated is set,
     * because the presenter works on the bound views.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        // isCreated comes from the base class. A visibility change before creation skips the load,
        // the login check and the page view together.
        if (!isCreated) {
            return;
        }
        // Reloads with the same code as onRefresh on every visible pass, so becoming visible again
        // refreshes the list.
        presenter.loadData(70001);
        LogUtil.debug("IndexPersonalFragment-onVisible->");

        checkLogin();
        AnalyticsUtil.onPageView(getContext(), title);
    }

    /**
     * Per-instance flag, so a newly created fragment checks login again. It turns true on the
     * first check in both branches, so a user who comes back still logged out is not sent to login
     * a second time by this instance.
     */
    private boolean loginChecked = false;

    // Opens the login screen once if the user is not logged in
    private void checkLogin() {
        if (!loginChecked) {
            // startActivity is called on getActivity(), so the fragment must be attached here. The
            // method is reached only from onVisible after the isCreated check.
            if (!UserUtil.isLoggedIn(getContext())) {
                Intent in = new Intent(this.getActivity(),
                        UserLoginActivity.class);
                this.getActivity().startActivity(in);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (!isCreated) {
            return;
        }
        LogUtil.debug("IndexPersonalFragment-onInvisible->");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView supplies the root view. ButterKnife.bind then fills every @Bind field
        // from it and throws if any bound id is missing.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after the base class tears down its view. From here the
        // CollectView getters return null until onCreateView binds again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onRefresh() {
        // Called by SwipeToLoadLayout on pull-down once initView has registered this listener.
        // Uses the same load code as onVisible.
        presenter.loadData(70001);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }

    /**
     * The getters below implement CollectView and return the bound fields as they are, so a
     * presenter call made before bind or after unbind receives null.
     */
    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getCollectManageLayout() {
        return linear_collect_manage;
    }

    @Override
    public TextView getCollectManageView() {
        return tv_collect_manage;
    }

    @Override
    public LinearLayout getInvalidBaseLayout() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getInvalidCbxLayout() {
        return linear_invalid_cbx;
    }

    @Override
    public CheckBox getInvalidCheckBox() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getInvalidRemindView() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getInvalidBracket1View() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getInvalidNumView() {
        return tv_collect_invalid_num;
    }

    @Override
    public TextView getInvalidBracket2View() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public LinearLayout getAllBaseLayout() {
        return linear_all_base;
    }

    @Override
    public LinearLayout getAllCbxLayout() {
        return linear_all_cbx;
    }

    @Override
    public CheckBox getCollectAllCheckBox() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getCollectAllRemindView() {
        return tv_collect_all_remind;
    }

    @Override
    public TextView getAllBracket1View() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getAllNumView() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getAllBracket2View() {
        return tv_collect_all_bracket2;
    }

    @Override
    public LinearLayout getCollectDeleteLayout() {
        return linear_collect_delete;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public TextView getLoadingMessageView() {
        return tvLoadingMessage;
    }

    @Override
    public LinearLayout getNotLoginLayout() {
        return linear_not_login;
    }

    /**
     * Builds a new CollectPresenterImpl on each call, passing this fragment as its CollectView. A
     * second call replaces the earlier presenter.
     */
    @Override
    public void initPresenter() {
        presenter = new CollectPresenterImpl(this);
    }

    /**
     * Returns getActivity(), which is null while the fragment is not attached to an activity.
     */
    @Override
    public Activity getCurrentActivity() {
        return this.getActivity();
    }
}
