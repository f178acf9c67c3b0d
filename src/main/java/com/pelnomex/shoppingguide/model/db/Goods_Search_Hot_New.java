/*
 * Search word that is either filled by Gson from hot-word responses or built through its setters.
 * It is Serializable so it can be passed between pages in an Intent or Bundle.
 */
package com.pelnomex.shoppingguide.model.db;

import java.io.Serializable;

/**
 * 描述:搜索词 (热门搜索、搜索历史、页面之间传递的搜索词)
 */
public class Goods_Search_Hot_New implements Serializable {

    private String name;
    private String describe;
    /**
     * 搜索范围: 0-站内 1-全网
     */
    private int type;
    /**
     * 1-搜索框展示的词
     */
    private int assign;
    private int act;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAssign() {
        return assign;
    }

    public void setAssign(int assign) {
        this.assign = assign;
    }

    public void setAct(int act) {
        this.act = act;
    }
}
