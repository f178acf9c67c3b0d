package com.pelnomex.shoppingguide.network;

import com.pelnomex.shoppingguide.model.NormGoodsBean;
import com.pelnomex.shoppingguide.model.RushBuyRoundBean;
import com.pelnomex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.pelnomex.shoppingguide.model.db.Today_Classify;
import com.pelnomex.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.pelnomex.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.pelnomex.shoppingguide.page.index.home.bean.HomePickGoods;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * 描述:唯一的接口地址, 路由由参数 r 决定; 同一种数据的路由共用一个方法
 */
public interface ApiService {

    /**
     * home/agg-class
     */
    @GET("api")
    Observable<ResponseCategoryPro> getCategoryPro(@QueryMap Map<String, String> params);

    /**
     * home/classify, search/category, nine/classify, rank/classify
     */
    @GET("api")
    Observable<BaseResponse<List<Today_Classify>>> getClassifyList(@QueryMap Map<String, String> params);

    /**
     * home/hot-words
     */
    @GET("api")
    Observable<BaseResponse<List<Goods_Search_Hot_New>>> getHotWords(@QueryMap Map<String, String> params);

    /**
     * search/suggest
     */
    @GET("api")
    Observable<BaseResponse<List<String>>> getWords(@QueryMap Map<String, String> params);

    /**
     * home/float, nine/nav
     */
    @GET("api")
    Observable<BaseResponse<HomePageModulesListBean>> getModule(@QueryMap Map<String, String> params);

    /**
     * home/pick
     */
    @GET("api")
    Observable<BaseResponse<HomePickGoods>> getPickGoods(@QueryMap Map<String, String> params);

    /**
     * goods/list, goods/search, ddq/goods, nine/goods, half/goods, rank/goods, collect/list
     */
    @GET("api")
    Observable<BaseResponse<List<NormGoodsBean>>> getGoodsList(@QueryMap Map<String, String> params);

    /**
     * ddq/rounds, half/rounds
     */
    @GET("api")
    Observable<BaseResponse<List<RushBuyRoundBean>>> getRounds(@QueryMap Map<String, String> params);

    /**
     * user/login (data: token), collect/delete
     */
    @GET("api")
    Observable<BaseResponse<String>> request(@QueryMap Map<String, String> params);
}
