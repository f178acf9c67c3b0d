/*
 * Result of the agg-class route, parsed by Gson with its own status and msg rather than through
 * BaseResponse. It holds a list of first-level categories, each with a banner, a jump target and
 * its second-level sub_class entries. The field names are the JSON keys.
 */
package com.pelnomex.shoppingguide.page.index.category.bean;

import java.util.List;

/**
 * 描述:超级分类 (home/agg-class) 返回数据
 */
public class ResponseCategoryPro {

    private int status;
    private String msg;
    /**
     * Stays null when the reply has no data key, because Gson leaves absent fields unset.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一级分类
     */
    public static class DataBean {
        private int cid;
        private String name;
        private String banner;
        /**
         * jump_type and jump_value together name what a tap opens, in the same form that
         * CategoryLevel2 passes to JumpUtil.
         */
        private int jump_type;
        private String jump_value;
        /**
         * Second-level entries shown under this category; null if the key is missing.
         */
        private List<SubClassBean> sub_class;

        public int getCid() {
            return cid;
        }

        public String getName() {
            return name;
        }

        public String getBanner() {
            return banner;
        }

        public int getJump_type() {
            return jump_type;
        }

        public String getJump_value() {
            return jump_value;
        }

        public List<SubClassBean> getSub_class() {
            return sub_class;
        }

        /**
         * 二级分类
         */
        public static class SubClassBean {
            private String name;
            private String icon;
            private int jump_type;
            private String jump_value;

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public int getJump_type() {
                return jump_type;
            }

            public String getJump_value() {
                return jump_value;
            }
        }
    }
}
