/*
 * Holds one level-1 category for the vertical tab bar. Only the title is read back, as the tab
 * text.
 */
package com.pelnomex.shoppingguide.page.index.category1.bean;

/**
 * 描述:一级分类 (竖向Tab)
 */
public class CategoryLevel1 {

    private int c_id;
    private String title;

    public String getTitle() {
        return title;
    }

    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
