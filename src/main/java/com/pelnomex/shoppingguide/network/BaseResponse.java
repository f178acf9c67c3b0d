/*
 * Envelope that Gson fills for each ApiService route. T comes from the method's declared return
 * type, for example List<NormGoodsBean> for getGoodsList.
 */
package com.pelnomex.shoppingguide.network;

/**
 * 描述:接口返回的信封 (status 0 为成功)
 */
public class BaseResponse<T> {

    private int status;
    private String msg;
    private int page;
    private int size;
    private int total;
    private long server_time;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    public T getData() {
        return data;
    }
}
