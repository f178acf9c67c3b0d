/*
 * Connects the six view fields of an AllSearchFragment to the views of its layout and clears them
 * again. bind looks up each view in source by resource id through the Finder, casts it to the
 * field's type and stores it on the target. unbind sets the same six fields back to null. The
 * fragment reaches these methods through ButterKnife.bind in onCreateView and ButterKnife.unbind
 * in onDestroyView.
 */
package com.pelnomex.shoppingguide.page.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app427852.R;
import com.pelnomex.shoppingguide.ui.widget.CleanableEditText;

public class AllSearchFragment$$ViewBinder<T extends AllSearchFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when the id is absent from the layout, and castView fails when
        // the view is not of the field's type. Both use the description string to name the field
        // in their error.
        target.linear_left_back = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.linear_left_back, "field 'linear_left_back'"), R.id.linear_left_back, "field 'linear_left_back'");
        target.linearSearchEditBac = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.linear_search_keyword_bac, "field 'linearSearchEditBac'"), R.id.linear_search_keyword_bac,
                "field 'linearSearchEditBac'");
        target.edtSearchKeyword = (CleanableEditText) finder.castView((View) finder.findRequiredView(source,
                R.id.edt_search_keyword, "field 'edtSearchKeyword'"), R.id.edt_search_keyword,
                "field 'edtSearchKeyword'");
        target.linearSearchTvBac = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.linear_search_keyword_tv_bac, "field 'linearSearchTvBac'"), R.id.linear_search_keyword_tv_bac,
                "field 'linearSearchTvBac'");
        target.tvSearchKeyword = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_search_keyword, "field 'tvSearchKeyword'"), R.id.tv_search_keyword, "field 'tvSearchKeyword'");
        target.linearRightIconSearchAll = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.linear_right_icon_search_all, "field 'linearRightIconSearchAll'"),
                R.id.linear_right_icon_search_all, "field 'linearRightIconSearchAll'");
    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind is nulled here, so the fragment keeps no views once its
        // view hierarchy is gone.
        target.linear_left_back = null;
        target.linearSearchEditBac = null;
        target.edtSearchKeyword = null;
        target.linearSearchTvBac = null;
        target.tvSearchKeyword = null;
        target.linearRightIconSearchAll = null;
    }
}
