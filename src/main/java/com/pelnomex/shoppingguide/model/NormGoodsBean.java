/*
 * Goods item filled by Gson from list responses. The field names are the JSON keys, so renaming a
 * field stops it from being filled.
 */
package com.pelnomex.shoppingguide.model;

/**
 * 描述:商品列表的通用商品
 */
public class NormGoodsBean {

    /**
     * Serves as the identity of an item: footprints deduplicate by it, and collections select and
     * delete by it.
     */
    private String id;
    private String title;
    private String pic;
    private double price;
    /**
     * 券面额
     */
    private double coupon;
    /**
     * 券后价
     */
    private double final_price;
    private int sales;
    private String link;
    /**
     * 收藏: 1-已失效
     */
    private int invalid;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getCoupon() {
        return coupon;
    }

    public double getFinal_price() {
        return final_price;
    }

    public int getSales() {
        return sales;
    }

    public String getLink() {
        return link;
    }

    public int getInvalid() {
        return invalid;
    }
}
