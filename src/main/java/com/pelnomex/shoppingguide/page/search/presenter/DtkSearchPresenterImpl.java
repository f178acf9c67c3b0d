/*
 * Drives the in-site search screen. initSearchView fills the box from the intent extra, reuses the
 * shared search-box wiring and asks for suggestions after each edit. loadData hides the hot and
 * category sections, redraws history and requests both tag lists; each section appears only when
 * its list is non-empty. Every path ends in search, which records the name in searched, hides
 * suggestions and the keyboard, adds the name to history and opens the result page. The searched
 * field stops a late suggestion reply for the word just searched from reopening the list.
 */
package com.pelnomex.shoppingguide.page.search.presenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app427852.R;
import com.pelnomex.shoppingguide.data.local.SearchHistoryStore;
import com.pelnomex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.pelnomex.shoppingguide.model.db.Today_Classify;
import com.pelnomex.shoppingguide.network.ApiClient;
import com.pelnomex.shoppingguide.network.BaseResponse;
import com.pelnomex.shoppingguide.network.ParamsUtil;
import com.pelnomex.shoppingguide.page.search.DtkSearchView;
import com.pelnomex.shoppingguide.page.search.SearchResultActivity;
import com.pelnomex.shoppingguide.ui.widget.CleanableEditText;
import com.pelnomex.shoppingguide.util.log.KeyboardUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 站内搜索: 搜索框与联想词, 热门搜索、热门分类、历史记录三组标签, 搜索时记入历史并打开结果页
 */
public class DtkSearchPresenterImpl implements DtkSearchPresenter {

    /**
     * 请求失败时各区域保持隐藏
     */
    private static final Action1<Throwable> IGNORE = new Action1<Throwable>() {
        @Override
        public void call(Throwable e) {
        }
    };

    private final DtkSearchView view;
    /*最近一次搜索的词: 它的联想词不再弹出*/
    private String searched;

    public DtkSearchPresenterImpl(DtkSearchView view) {
        this.view = view;
    }

    @Override
    public void refresh() {
        // History is read again on every call, so the first draw in loadData and the clear-history
        // click both show the list as currently stored.
        showTags(view.getHistoryListLayout(), view.getHistoryFlowLayout(),
                SearchHistoryStore.getList(view.getHostActivity()));
    }

    @Override
    public void initSearchView() {
        final CleanableEditText edt = view.getSearchEditText();
        // The extra may be absent; when it has a name, that name goes into the box with the cursor
        // after it and is also shown in the keyword label.
        Goods_Search_Hot_New from = (Goods_Search_Hot_New) view.getIntent().getSerializableExtra("intent_search_data_from");
        if (from != null && from.getName() != null) {
            edt.setText(from.getName());
            edt.setSelection(from.getName().length());
            view.getSearchKeywordTextView().setText(from.getName());
        }
        AllSearchPresenterImpl.initSearchBox(view);
        // The watcher is added after the text is filled in, so that setText does not send a
        // suggestion request.
        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                final String keyword = s.toString().trim();
                // Old suggestions are hidden on every edit, including one that empties the box,
                // before any new request is made.
                view.getRelativeWordLayout().setVisibility(View.GONE);
                if (keyword.length() == 0) {
                    return;
                }
                // Each edit starts its own request and replies may arrive out of order; showWords
                // drops any reply whose word no longer matches the box.
                ApiClient.onMain(ApiClient.getService().getWords(ParamsUtil.request("search/suggest", "keyword", keyword)))
                        .subscribe(new Action1<BaseResponse<List<String>>>() {
                            @Override
                            public void call(BaseResponse<List<String>> response) {
                                showWords(keyword, response.getData());
                            }
                        }, IGNORE);
            }
        });
        view.getRelativeWordListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The adapter holds plain strings, so the tapped item is the suggestion text
                // itself.
                view.search((String) parent.getItemAtPosition(position));
            }
        });
    }

    /*联想词: 只在输入框仍是该词且它还没被搜索时显示*/
    private void showWords(String keyword, List<String> words) {
        // Example: typing "ab" and then "abc" sends two requests; when the "ab" reply arrives the
        // box reads "abc", so that reply is dropped. A reply for the word just searched is dropped
        // as well.
        if (view.getRelativeWordLayout() == null || !keyword.equals(view.getKeyword()) || keyword.equals(searched)
                || words == null || words.isEmpty()) {
            return;
        }
        view.getRelativeWordListView().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                android.R.layout.simple_list_item_1, words));
        view.getRelativeWordLayout().setVisibility(View.VISIBLE);
    }

    @Override
    public void loadData() {
        // Both sections start hidden; showTags reveals each one only after its request succeeds
        // with at least one word, and IGNORE leaves them hidden on failure.
        view.getHotListLayout().setVisibility(View.GONE);
        view.getCategoryListLayout().setVisibility(View.GONE);
        refresh();
        // Storage is cleared first, then refresh reads the emptied list, and showTags hides the
        // history section.
        view.getClearHistoryLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchHistoryStore.clear(view.getHostActivity());
                refresh();
            }
        });
        ApiClient.onMain(ApiClient.getService().getHotWords(ParamsUtil.request("home/hot-words")))
                .subscribe(new Action1<BaseResponse<List<Goods_Search_Hot_New>>>() {
                    @Override
                    public void call(BaseResponse<List<Goods_Search_Hot_New>> response) {
                        List<String> words = new ArrayList<>();
                        // Only the names are kept; tapping a tag searches for that text through
                        // view.search.
                        for (Goods_Search_Hot_New word : response.getData()) {
                            words.add(word.getName());
                        }
                        showTags(view.getHotListLayout(), view.getHotFlowLayout(), words);
                    }
                }, IGNORE);
        ApiClient.onMain(ApiClient.getService().getClassifyList(ParamsUtil.request("search/category")))
                .subscribe(new Action1<BaseResponse<List<Today_Classify>>>() {
                    @Override
                    public void call(BaseResponse<List<Today_Classify>> response) {
                        List<String> words = new ArrayList<>();
                        for (Today_Classify category : response.getData()) {
                            words.add(category.getName());
                        }
                        showTags(view.getCategoryListLayout(), view.getCategoryFlowLayout(), words);
                    }
                }, IGNORE);
    }

    /*一组标签: 没有词时隐藏整个区域, 点击标签搜索它*/
    private void showTags(LinearLayout section, TagFlowLayout flow, final List<String> words) {
        // Returns early when the view has no such section, and the flow layout is then left
        // untouched.
        if (section == null) {
            return;
        }
        // An empty list hides the section but still installs an adapter with no tags.
        section.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
        flow.setAdapter(new TagAdapter<String>(words) {
            @Override
            public View getView(FlowLayout parent, int position, String word) {
                TextView tag = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag, parent, false);
                tag.setText(word);
                return tag;
            }
        });
        flow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View v, int position, FlowLayout parent) {
                // position indexes the same list that was given to the adapter, so it maps back to
                // the tapped tag's word.
                view.search(words.get(position));
                return true;
            }
        });
    }

    @Override
    public void search(Goods_Search_Hot_New item) {
        // Set first, so a suggestion reply for this word that arrives later is ignored by
        // showWords.
        searched = item.getName();
        view.getRelativeWordLayout().setVisibility(View.GONE);
        KeyboardUtil.hideSoftInput(view.getSearchEditText(), 0);
        SearchHistoryStore.add(view.getHostActivity(), item.getName());
        SearchResultActivity.open(view.getHostActivity(), item);
    }
}
