/*
 * Connects a search screen to the whole-network result page. initSearchView wires the box so that
 * both a tap on the right icon and the keyboard search key hand the typed keyword to view.search.
 * search sets the item's type to 1, hides the keyboard and opens SearchResultActivity for it.
 * onSearchRecord stores the record's name in history before passing that name back to view.search.
 */
package com.pelnomex.shoppingguide.page.search.presenter;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.pelnomex.shoppingguide.data.local.SearchHistoryStore;
import com.pelnomex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.pelnomex.shoppingguide.page.search.AllSearchView;
import com.pelnomex.shoppingguide.page.search.SearchResultActivity;
import com.pelnomex.shoppingguide.util.log.KeyboardUtil;

/**
 * 全网搜索: 搜索框 (右侧图标、键盘搜索键) 打开全网范围的结果页; 剪贴板搜索词确认后记入历史并搜索
 */
public class AllSearchPresenterImpl implements AllSearchPresenter {

    private final AllSearchView view;

    public AllSearchPresenterImpl(AllSearchView view) {
        this.view = view;
    }

    @Override
    public void initSearchView() {
        initSearchBox(view);
    }

    /**
     * 搜索框: 右侧图标与键盘搜索键搜索框中的词
     */
    static void initSearchBox(final AllSearchView view) {
        // Static so DtkSearchPresenterImpl can reuse the same wiring; both listeners read the
        // keyword when they fire, not when they are attached.
        view.getRightIconLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.search(view.getKeyword());
            }
        });
        view.getSearchEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; returning false for any other action
                // lets the text field handle it as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    view.search(view.getKeyword());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void search(Goods_Search_Hot_New item) {
        item.setType(1);
        KeyboardUtil.hideSoftInput(view.getSearchEditText(), 0);
        SearchResultActivity.open(view.getHostActivity(), item);
    }

    @Override
    public void onSearchRecord(Goods_Search_Hot_New item) {
        SearchHistoryStore.add(view.getHostActivity(), item.getName());
        view.search(item.getName());
    }
}
