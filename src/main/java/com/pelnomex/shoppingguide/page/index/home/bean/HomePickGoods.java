/*
 * Pairs a list of NormGoodsBean items with a long running total of savings; the list getter
 * returns null until set and the stored list itself afterward, while saving starts at 0.
 */
package com.pelnomex.shoppingguide.page.index.home.bean;

import com.pelnomex.shoppingguide.model.NormGoodsBean;

import java.util.List;

/**
 * 描述:选好货列表数据实体bean
 */

public class HomePickGoods {

    /**
     * 选品库商品列表
     */
    private List<NormGoodsBean> list;
    /**
     * 累计已省
     */
    private long saving;


    public List<NormGoodsBean> getList() {
        return list;
    }

    public long getSaving() {
        return saving;
    }

    public void setList(List<NormGoodsBean> list) {
        this.list = list;
    }

    public void setSaving(long saving) {
        this.saving = saving;
    }
}
