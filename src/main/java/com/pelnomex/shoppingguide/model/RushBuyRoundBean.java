/*
 * Session returned by the rounds routes, filled by Gson from matching JSON keys. It is
 * Serializable so it can travel in an Intent or Bundle.
 */
package com.pelnomex.shoppingguide.model;

import java.io.Serializable;

/**
 * 描述:场次 (咚咚抢、每日半价)
 */
public class RushBuyRoundBean implements Serializable {

    /**
     * 场次时间, 如 "10:00"
     */
    private String round;
    private String round_show;
    /**
     * 状态: 0-已结束 1-进行中 2-即将开始
     */
    private int status;

    public String getRound() {
        return round;
    }

    public String getRound_show() {
        return round_show;
    }

    public int getStatus() {
        return status;
    }
}
