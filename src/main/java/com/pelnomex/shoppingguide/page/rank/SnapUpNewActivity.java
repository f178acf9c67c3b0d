/*
 * Hosts the rank page: a titled header with a back control, a custom tab strip and a view pager,
 * handed to SnapUpActivityPresenterImpl through the SnapUpHost methods. onCreate stores the pager
 * and the floating counter and scroll-to-top views in statics, so SnapUpListFragment can reach
 * them through the static getters. onDestroy clears those statics. initView adds the tab indicator
 * layout, reads the title extra and then starts the presenter.
 */
package com.pelnomex.shoppingguide.page.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app427852.R;
import com.pelnomex.shoppingguide.page.rank.presenter.SnapUpActivityPresenter;
import com.pelnomex.shoppingguide.page.rank.presenter.SnapUpActivityPresenterImpl;
import com.pelnomex.shoppingguide.ui.activity.base.BaseActivity;
import com.pelnomex.shoppingguide.ui.widget.HackyViewPager;
import com.pelnomex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.pelnomex.shoppingguide.util.AnalyticsUtil;

public class SnapUpNewActivity extends BaseActivity implements SnapUpHost {

    @Bind(R.id.linear_snap_up_back)
    LinearLayout linear_snap_up_back;
    @Bind(R.id.tv_snap_up_new_title)
    TextView tv_snap_up_new_title;
    @Bind(R.id.img_snap_up_new_title)
    ImageView img_snap_up_new_title;
    @Bind(R.id.tab)
    FrameLayout tab;

    /**
     * Static and public, so every instance shares it, and a newly created activity replaces the
     * previous value; onDestroy clears it.
     */
    public static HackyViewPager viewPager;

    /**
     * These statics are set in onCreate and cleared in onDestroy.
     */
    private static TextView currentNumText, totalNumText;
    private static LinearLayout floatNumLayout, floatToTopLayout;
    private static RelativeLayout floatButtonLayout;


    /**
     * Found inside tab during initView; null before that.
     */
    private CustomTabLayout tabLayout;

    private SnapUpActivityPresenter presenter;

    /**
     * Replaced in initView by the "intent_title" extra, which is null when the extra is absent.
     */
    private String title = "Title";

    /**
     * Each static getter returns null until some instance's onCreate has run, and again after any
     * instance's onDestroy.
     */
    public static RelativeLayout getFloatButtonLayout() {
        return floatButtonLayout;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_snap_up_new;
    }

    @Override
    public BaseActivity getHostActivity() {
        return this;
    }

    @Override
    protected void initData() {


    }

    @Override
    public void initPresenter() {
        presenter = new SnapUpActivityPresenterImpl(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Passing tab as parent gives the inflated view the FrameLayout's layout parameters.
        // attachToRoot false keeps inflate from adding it, so the single addView call does the
        // attaching.
        tab.addView(
                LayoutInflater.from(getApplicationContext()).inflate(
                        R.layout.layout_indicator_custom_tab_snap_up,
                        tab,
                        false
                )
        );

        // Searched within tab, so it resolves only after the addView above.
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(15.0f,15.0f);

        title = intent.getStringExtra("intent_title");
        tv_snap_up_new_title.setText(title);

        // Runs after tabLayout and the title are set, so getTabLayout already returns the tab
        // strip while the presenter starts.
        presenter.init();

        // onClick below handles this listener and closes the activity for this id.
        linear_snap_up_back.setOnClickListener(this);
    }

    @Override
    public HackyViewPager getViewPager() {
        // Returns the shared static, i.e. the pager found by the most recently created instance,
        // which need not be this one.
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    public void closeActivity() {
        this.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_snap_up_back:
                closeActivity();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 在这里找到适当的位置将布局文件中的控件对象一一绑定
        viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        currentNumText = (TextView) findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        floatButtonLayout = (RelativeLayout) findViewById(R.id.relative_float_btn);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsUtil.onPageView(getApplicationContext(), "\u699c\u5355");
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears unconditionally, so the getters return null afterwards even if another instance
        // stored these views later.
        viewPager = null;
        currentNumText = totalNumText = null;
        floatNumLayout = floatToTopLayout = null;
        floatButtonLayout = null;
    }

}
