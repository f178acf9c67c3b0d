/*
 * Groups one home-page module: its layout settings as a HomePageModulesInfoBean, its list of
 * HomePageModulesDataBean items, and a type string and a name string. None of the four fields is
 * initialized, so each getter returns null until its setter has run.
 */
package com.pelnomex.shoppingguide.page.index.home.bean;

import java.util.List;

/**
 * 描述:首页模块列表
 */

public class HomePageModulesListBean {

    /**
     * 模块信息
     */
    private HomePageModulesInfoBean module_info;
    /**
     * 模块数据
     */
    private List<HomePageModulesDataBean> module_data;
    /**
     * 模块类型
     */
    private String module_type;
    /**
     * 模块名称
     */
    private String module_name;

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this bean.
     */
    public List<HomePageModulesDataBean> getModule_data() {
        return module_data;
    }

    public HomePageModulesInfoBean getModule_info() {
        return module_info;
    }

    public String getModule_name() {
        return module_name;
    }

    public String getModule_type() {
        return module_type;
    }

    public void setModule_data(List<HomePageModulesDataBean> module_data) {
        this.module_data = module_data;
    }

    public void setModule_info(HomePageModulesInfoBean module_info) {
        this.module_info = module_info;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }
}
