/*
 * Hosts a titled screen whose tab strip and pager are filled by ActivityPresenterImpl through the
 * ActivityView getters. initView inflates the custom tab layout into the tab frame, stores the
 * float-button views in static fields, sets the title and the back button, then calls
 * presenter.start(), so the presenter must already exist from initPresenter. The list fragments
 * reach the shared float buttons through the static getters, without a reference to the activity.
 */
package com.pelnomex.shoppingguide.page.mrbj;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app427852.R;
import com.pelnomex.shoppingguide.page.mrbj.presenter.ActivityPresenter;
import com.pelnomex.shoppingguide.page.mrbj.presenter.ActivityPresenterImpl;
import com.pelnomex.shoppingguide.ui.activity.base.BaseActivity;
import com.pelnomex.shoppingguide.ui.widget.HackyViewPager;
import com.pelnomex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.pelnomex.shoppingguide.util.AnalyticsUtil;

public class HalfFareNewActivity extends BaseActivity implements ActivityView {
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    /**
     * Not bound by annotation; assigned in initView from the inflated tab layout, so getTabLayout
     * returns null before then.
     */
    CustomTabLayout tabLayout;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_title)
    ImageView imgTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    /**
     * Static so list fragments can read these views through the static getters; each initView
     * overwrites them with the views of the latest instance.
     */
    private static RelativeLayout floatBtnLayout;
    private static LinearLayout toTopLayout;
    private static LinearLayout floatNumLayout;
    private static TextView currentNumView;
    private static TextView totalNumView;
    /**
     * Placeholder until initView replaces it with the intent_title extra, which getStringExtra
     * returns as null when the extra is absent.
     */
    private String title = "Title";
    private ActivityPresenter presenter;

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public static TextView getCurrentNumView() {
        return currentNumView;
    }

    public static TextView getTotalNumView() {
        return totalNumView;
    }

    public static LinearLayout getToTopLayout() {
        return toTopLayout;
    }

    @Override
    public void initView(Bundle bundle) {
        title = intent.getStringExtra("intent_title");
        // Inflated with attachToRoot false and then added explicitly, so the tab layout keeps its
        // own layout params; the lookup that follows finds the tab only after this add.
        indicatorBase.addView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_indicator_custom_tab_half_fare, indicatorBase, false));
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab_half_fare);
        tabLayout.setTabTextSize(17.0F, 20.0F);
        tabLayout.setScrollOffset(35);
        // Found with the activity's findViewById rather than bound, because they go into static
        // fields for the fragments.
        currentNumView = (TextView) findViewById(R.id.tv_float_btn_num_current);
        totalNumView = (TextView) findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        toTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) findViewById(R.id.relative_float_btn);
        tvTitle.setText(title);
        linearLeftBack.setOnClickListener(this);
        // Runs last, after every view the presenter reads through ActivityView has been assigned.
        presenter.start();
    }

    @Override
    public void onClick(View view) {
        // Only the back button registers this listener in initView; any other id falls through to
        // the empty default.
        switch (view.getId()) {
            case R.id.linear_left_back:
                onBackClicked();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_half_fare_new;
    }

    @Override
    public void initPresenter() {
        presenter = new ActivityPresenterImpl(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * bind runs after super.onCreate returns, so the annotated fields stay null until then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public void onBackClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a page view with a fixed page name each time the screen resumes, not only on
        // first open.
        AnalyticsUtil.onPageView(getApplicationContext(), "每日半价");
    }

    @Override
    public BaseActivity getHostActivity() {
        return this;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public RelativeLayout getTabBackLayout() {
        return relativeTabBac;
    }
}
