/*
 * One category tab entry parsed by Gson; cid is an int here, while CategoryStore keeps cids as
 * strings.
 */
package com.pelnomex.shoppingguide.model.db;

/**
 * 描述:分类 (每个Tab列表的一项: cid 与名称)
 */
public class Today_Classify {

    private int cid;
    private String name;

    public int getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
