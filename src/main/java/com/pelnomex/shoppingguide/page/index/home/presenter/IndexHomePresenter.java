package com.pelnomex.shoppingguide.page.index.home.presenter;

import com.pelnomex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.pelnomex.shoppingguide.model.db.Today_Classify;
import com.pelnomex.shoppingguide.page.index.home.IndexHomeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页: 分类Tab、搜索热词、精选商品、悬浮按钮、下拉分类
 */
public class IndexHomePresenter {

    public static List<Today_Classify> todayClassifyList = new ArrayList<>();
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();

    private final IndexHomeView view;

    public IndexHomePresenter(IndexHomeView view) {
        this.view = view;
    }

    public void loadPageData() {
    }

    public void loadClassifyList() {
    }

    public void loadRecommendData() {
    }

    public void loadFloatData() {
    }

    public void initPopGrid() {
    }

    public void toSearch() {
    }
}
