/*
 * Runs the fuller search page: a title bar, a suggestion list, and tag sections for hot searches,
 * hot categories and history. A presenter does the work and reaches each bound view through the
 * DtkSearchView getters. Views are bound in onCreateView. initView wires the back button, marks
 * the page prepared and tries lazyLoad, which, once per instance and only when the page is
 * prepared and visible, calls initSearchView then loadData. onResume calls presenter.refresh every
 * time. search shows a keyword in both the input and the display text and passes it to the
 * presenter as a Goods_Search_Hot_New item.
 */
package com.pelnomex.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app427852.R;
import com.pelnomex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.pelnomex.shoppingguide.page.search.presenter.DtkSearchPresenter;
import com.pelnomex.shoppingguide.page.search.presenter.DtkSearchPresenterImpl;
import com.pelnomex.shoppingguide.ui.fragment.base.BaseFragment;
import com.pelnomex.shoppingguide.ui.widget.CleanableEditText;
import com.pelnomex.shoppingguide.util.log.KeyboardUtil;
import com.xckj.stat.sdk.b.i;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DtkSearchFragment extends BaseFragment implements
        OnRefreshListener,//刷新、加载监听
        OnItemClickListener,//轮播图监听
        DtkSearchView
{

    private static String TAG = DtkSearchFragment.class.getSimpleName();
    private DtkSearchPresenter presenter;
    /**
     * Set by lazyLoad after its first full run and never reset in this class, so initSearchView
     * and loadData run at most once per fragment instance.
     */
    private boolean dataLoaded = false;
    /*标题栏左侧线性布局*/
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    /*输入搜索词的线性布局*/
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    /*输入搜索词的输入框*/
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    /*显示搜索词的线性布局*/
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    /*显示搜索词的TextView*/
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    /*标题栏右侧线性布局*/
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;
    /*搜索联想词线性布局*/
    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;
    /*搜索推荐词列表*/
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;
    /*搜索-历史记录-整体区域ScrollView*/
    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;
    /*搜索-热门搜索线性布局*/
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    /*搜索-热门搜索-Tag标题*/
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    /*搜索-热门搜索-Tag容器-热门搜索*/
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;
    /*搜索-热门分类线性布局*/
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    /*搜索-热门分类-Tag标题*/
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    /*搜索-热门分类-Tag容器-热门分类*/
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;
    /*搜索-历史记录线性布局*/
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    /*搜索-历史记录-Tag标题*/
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    /*搜索-历史记录-Tag容器-历史记录*/
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    /*清空历史线性布局*/
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;

    /**
     * 获取Fragment实例
     */
    public static DtkSearchFragment newInstance(String categoryTag) {
        Bundle bundle = new Bundle();
        // The tag travels in the arguments bundle, which the platform keeps when it recreates the
        // fragment.
        bundle.putString("category_tag", categoryTag);
        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, whatever the visibility or dataLoaded state. The presenter
        // must already exist, since there is no null check.
        presenter.refresh();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPageStarted) {
            i.d();
        }
    }

    /**
     * 延迟加载方法，只加载一次
     */
    @Override
    protected void lazyLoad() {
        // All three guards must pass. For example, if initView runs while the page is hidden,
        // isPrepared is true but isVisibleToUser is false, so the call returns. The first call
        // once the page is visible passes and sets dataLoaded, so later calls return early.
        if (!isVisibleToUser || !isPrepared || dataLoaded) {
            return;
        }
        presenter.initSearchView();
        presenter.loadData();
        // Set only after both presenter calls return, so an exception from either leaves the next
        // lazyLoad free to retry.
        dataLoaded = true;
    }

    @Override
    protected void initView() {

        /*搜索页面标题栏左侧线性布局*/
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtSearchKeyword != null) {
                    // The field is null after unbind, so the keyboard is hidden only while the
                    // input is bound; the activity is finished either way.
                    KeyboardUtil.hideSoftInput(edtSearchKeyword, 0);
                }
                activity.finish();
            }
        });

        /*是否已加载View*/
        isPrepared = true;

        /*延迟加载数据*/
        lazyLoad();
    }

    /**
     * 初始化P层
     */
    @Override
    public void initPresenter() {
        // Created here for lazyLoad, onResume and search, none of which null-check it.
        presenter = new DtkSearchPresenterImpl(this);
    }

    /*获取输入框中的搜索关键词*/
    public String getKeyword() {
        // An unbound input gives an empty string rather than null. Bound text is trimmed, e.g. "
        // bag " gives "bag".
        String keyword = "";
        if (edtSearchKeyword != null) {
            keyword = keyword + "" + edtSearchKeyword.getText().toString();
            keyword = keyword.trim();
        }
        return keyword;
    }

    /*获取Activity*/
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    /*获取Activity消息*/
    @Override
    public Intent getIntent() {
        // Reads the host activity's intent directly, so activity must be non-null whenever the
        // presenter calls this.
        return activity.getIntent();
    }

    /*获取输入框*/
    @Override
    public CleanableEditText getSearchEditText() {
        return edtSearchKeyword;
    }

    /*获取显示查询关键词的线性布局*/
    @Override
    public LinearLayout getSearchTvBackLayout() {
        return linearSearchTvBac;
    }

    /*获取展示搜索关键词的TextView*/
    @Override
    public TextView getSearchKeywordTextView() {
        return tvSearchKeyword;
    }

    /*获取右侧图标布局*/
    @Override
    public LinearLayout getRightIconLayout() {
        return linearRightIconSearch;
    }

    /*获取热门搜索整体布局*/
    @Override
    public LinearLayout getHotListLayout() {
        return linearHotList;
    }

    /*获取热门分类整体布局*/
    @Override
    public LinearLayout getCategoryListLayout() {
        return linearCategoryList;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields that the getters below return; they are null before this call and
        // after onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /*获取历史记录整体布局*/
    @Override
    public LinearLayout getHistoryListLayout() {
        return linearHistoryList;
    }

    /*获取热门搜索的流式布局*/
    @Override
    public TagFlowLayout getHotFlowLayout() {
        return flowlayoutSearchHot;
    }

    /*获取热门分类的流式布局*/
    @Override
    public TagFlowLayout getCategoryFlowLayout() {
        return flowlayoutSearchCategory;
    }

    /*获取历史搜索的流式布局*/
    @Override
    public TagFlowLayout getHistoryFlowLayout() {
        return flowlayoutSearchHistory;
    }

    /*获取清空历史记录的按钮*/
    @Override
    public LinearLayout getClearHistoryLayout() {
        return linearClearHistory;
    }

    /*获取推荐搜索词布局*/
    @Override
    public RelativeLayout getRelativeWordLayout() {
        return layout_search_word_relative;
    }

    /*获取推荐搜索词列表ListView*/
    @Override
    public ListView getRelativeWordListView() {
        return list_relative_search_word;
    }

    @Override
    public void onVisible() {
        // Unlike AllSearchFragment, becoming visible does not check the clipboard here.
        super.onVisible();
        i.b(TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 创建 Fragment 的 View
     */
    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /*Inflate 初始化或添加View*/
        rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }


    /*展示搜索结果*/
    public void search(String keyword) {
        // Null or empty keywords are ignored; whitespace-only text passes, because nothing trims
        // it here.
        if (keyword != null && !keyword.equals("") && keyword.length() > 0) {
            /*String keyword --> Goods_Search_Hot_New keywordItem*/
            Goods_Search_Hot_New keywordItem = new Goods_Search_Hot_New();
            // Same item shape as AllSearchFragment.search: act 1, with the keyword as both name
            // and describe.
            keywordItem.setAct(1);
            keywordItem.setName(keyword);
            keywordItem.setDescribe(keyword);
            //设置输入框
            edtSearchKeyword.setText(keyword);
            //设置显示框
            tvSearchKeyword.setText(keyword);
            // The cursor goes after the text, e.g. offset 3 for "bag". The presenter runs only
            // after both views show the keyword.
            edtSearchKeyword.setSelection(keyword.length());
            presenter.search(keywordItem);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds after the base teardown, so the getters return null until the next onCreateView
        // binds again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
