/*
 * Models a paged response about accumulated coupon savings: status, page, size and total counters,
 * a cac_id string, a long server_time, and a DataBean whose total_saving list holds records that
 * pair a long savings amount with a long timestamp. Every class here is a plain holder whose
 * setters store and getters return values unchanged. Numbers default to 0 and object fields to
 * null, so data and total_saving need a null check before use.
 */
package com.pelnomex.shoppingguide.page.index.home.bean;

import java.util.List;

public class ResponseGetCouponTimes {

    private int status;
    private int size;
    private int page;
    private int total;
    private DataBean data;
    private String cac_id;
    private long server_time;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getCac_id() {
        return cac_id;
    }

    public void setCac_id(String cac_id) {
        this.cac_id = cac_id;
    }

    public long getServer_time() {
        return server_time;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    /**
     * Static, so it can be created without an outer ResponseGetCouponTimes; it only wraps the
     * total_saving list, which is null until set.
     */
    public static class DataBean {
        private List<TotalSavingBean> total_saving;

        public List<TotalSavingBean> getTotal_saving() {
            return total_saving;
        }

        public void setTotal_saving(List<TotalSavingBean> total_saving) {
            this.total_saving = total_saving;
        }

        /**
         * Each record keeps coupon_num and time as separate longs; nothing here orders records by
         * time or checks their values.
         */
        public static class TotalSavingBean {

            /**
             * 累计省了多少钱
             */
            private long coupon_num;
            /**
             * 累计省了多少钱的时间戳
             */
            private long time;

            public long getCoupon_num() {
                return coupon_num;
            }

            public void setCoupon_num(long coupon_num) {
                this.coupon_num = coupon_num;
            }

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }
        }
    }
}
