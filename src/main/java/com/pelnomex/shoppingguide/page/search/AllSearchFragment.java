/*
 * Shows a search page's title bar and leaves the search work to a presenter, which reaches the
 * bound views through the AllSearchView getters. Views are bound in onCreateView. initView wires
 * the back button, marks the page prepared and tries lazyLoad, which asks the presenter to set up
 * the search view once the page is both prepared and visible. When the page becomes visible, and
 * on each resume while it stays visible, clipboard text that differs from the cached last keyword
 * is offered in a dialog. Its confirm button hands the text to the presenter as a search record.
 */
package com.pelnomex.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app427852.R;
import com.pelnomex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.pelnomex.shoppingguide.page.search.presenter.AllSearchPresenter;
import com.pelnomex.shoppingguide.page.search.presenter.AllSearchPresenterImpl;
import com.pelnomex.shoppingguide.cache.prefs.LastKeywordCache;
import com.pelnomex.shoppingguide.ui.fragment.base.BaseFragment;
import com.pelnomex.shoppingguide.ui.widget.CleanableEditText;
import com.pelnomex.shoppingguide.ui.widget.dialog.DialogFactory;
import com.pelnomex.shoppingguide.util.log.ClipboardHelper;
import com.pelnomex.shoppingguide.util.log.KeyboardUtil;
import com.xckj.stat.sdk.b.i;

public class AllSearchFragment extends BaseFragment implements
        OnRefreshListener,//刷新、加载监听
        OnItemClickListener,//轮播图监听
        AllSearchView
{

    private static String TAG = AllSearchFragment.class.getSimpleName();
    private AllSearchPresenter presenter;
    /**
     * Set in onVisible and cleared in onInvisible, so onResume repeats the clipboard check only
     * while the page is shown. It starts false, so a resume before the first onVisible skips the
     * check.
     */
    private boolean needsClipboardCheck = false;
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
    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll;

    /**
     * 获取Fragment实例
     */
    public static AllSearchFragment newInstance(String categoryTag) {
        Bundle bundle = new Bundle();
        // The tag travels in the arguments bundle, which the platform keeps when it recreates the
        // fragment.
        bundle.putString("category_tag", categoryTag);
        AllSearchFragment fragment = new AllSearchFragment();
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
        if (needsClipboardCheck) {
            checkClipboardKeyword();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPageStarted) {
            i.d();
        }
        // Clearing the flag stops a later onResume from prompting about the clipboard while the
        // page is hidden.
        needsClipboardCheck = false;
    }

    /**
     * 延迟加载方法
     */
    @Override
    protected void lazyLoad() {
        // Both flags must hold: isPrepared is set by initView and isVisibleToUser by visibility
        // changes, so whichever arrives second gets through. There is no once-only flag here, so
        // every call that passes runs initSearchView again.
        if (!isVisibleToUser || !isPrepared) {
            return;
        }
        presenter.initSearchView();
    }

    @Override
    protected void initView() {

        /*搜索页面标题栏左侧线性布局*/
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is null after unbind, so the keyboard is hidden only while the input
                // is bound; the activity is finished either way.
                if (edtSearchKeyword != null) {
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
        // lazyLoad and search call the presenter without a null check, so this must have run
        // before them.
        presenter = new AllSearchPresenterImpl(this);
    }

    /*获取输入框中的搜索关键词*/
    public String getKeyword() {
        // An unbound input yields an empty string rather than null. Bound text is trimmed, so "
        // shoes " becomes "shoes".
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
        return linearRightIconSearchAll;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the returned view; they stay null until this call and again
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

    @Override
    public void onVisible() {
        super.onVisible();

        // Checks at once on becoming visible, then sets the flag so that resumes while visible
        // check again.
        checkClipboardKeyword();//检测剪贴板搜索词
        needsClipboardCheck = true;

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
        rootView = inflater.inflate(R.layout.fragment_search_all, container, false);
    }


    /*展示搜索结果*/
    public void search(String keyword) {
        // Null or empty input does nothing; whitespace-only text passes, because nothing trims it
        // here.
        if (keyword != null && !keyword.equals("") && keyword.length() > 0) {
            /*String keyword --> Goods_Search_Hot_New keywordItem*/
            Goods_Search_Hot_New keywordItem = new Goods_Search_Hot_New();
            // The keyword is wrapped as an item with act 1 and the keyword as both name and
            // describe, the same shape the clipboard dialog builds.
            keywordItem.setAct(1);
            keywordItem.setName(keyword);
            keywordItem.setDescribe(keyword);
            //设置输入框
            edtSearchKeyword.setText(keyword);
            //设置显示框
            tvSearchKeyword.setText(keyword);
            // Puts the cursor after the text, e.g. offset 5 for "shoes". The presenter is called
            // only after both views show the keyword.
            edtSearchKeyword.setSelection(keyword.length());
            presenter.search(keywordItem);
        }
    }

    /*剪贴板搜索词提示弹窗*/
    private void showClipboardDialog(final String keyword) {
        // No dialog is built when activity is null, since the builder needs it.
        if (activity != null) {
            String string = "" + keyword + "";
            SpannableString ss = new SpannableString(string);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FFE02E24"));
            // The foreground span runs from the keyword's first index in the message to that index
            // plus its length, so only the keyword is coloured.
            ss.setSpan(span, string.indexOf(keyword), string.indexOf(keyword) + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            DialogFactory.DialogBuilder builder = new DialogFactory.DialogBuilder(activity);
            builder.setMessage(ss);
            builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    /*String keyword --> Goods_Search_Hot_New keywordItem*/
                    Goods_Search_Hot_New keywordItem = new Goods_Search_Hot_New();
                    keywordItem.setAct(1);
                    keywordItem.setName(keyword);
                    keywordItem.setDescribe(keyword);
                    // Confirming records the keyword through onSearchRecord, not search. Unlike
                    // search, this path tolerates a missing presenter.
                    if (presenter != null) {
                        presenter.onSearchRecord(keywordItem);
                    }
                }
            });
            builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Dismissing leaves the keyword cached, so the same clipboard text does not
                    // prompt again.
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    private void checkClipboardKeyword() {
        String lastKeyword = LastKeywordCache.getLastKeyword();
        String content = ClipboardHelper.getClipboardText();
        // Prompts only when the clipboard text is non-null, non-empty and differs from the cached
        // keyword, then caches the text whatever the user picks. For example, copying "shoes" and
        // returning to the page twice shows one dialog.
        if (!lastKeyword.equals(content) && content != null && !content.equals("")) {
            showClipboardDialog(content);
            LastKeywordCache.setLastKeyword(content);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields once the view is gone, so the getters return null until the next
        // onCreateView.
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
