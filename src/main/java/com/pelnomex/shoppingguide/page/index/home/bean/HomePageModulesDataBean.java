/*
 * Carries one element of a home page module: its title, plus the jump type and value that JumpUtil
 * uses when the element is tapped.
 */
package com.pelnomex.shoppingguide.page.index.home.bean;

/**
 * 描述:首页模块中的一个元素
 */
public class HomePageModulesDataBean {

    private String title = "";
    private String pic = "";
    /**
     * 跳转类型, 见 JumpUtil
     */
    private int jump_type;
    private String jump_value = "";

    public String getTitle() {
        return title;
    }

    public int getJump_type() {
        return jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }
}
