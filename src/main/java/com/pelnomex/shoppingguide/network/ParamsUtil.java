/*
 * Turns a route and key/value pairs into a query map. request Base64-encodes the route under "r"
 * and encodes each value from its UTF-8 bytes; buildRequest then makes every value a String.
 */
package com.pelnomex.shoppingguide.network;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述:请求参数编码 (每个值为其 UTF-8 字节的 Base64, 服务端解码)
 */
public class ParamsUtil {

    public static String encode(String value) {
        // NO_WRAP keeps the output on one line with no line breaks, so it fits in a single query
        // value.
        return Base64.encodeToString(value.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }

    public static Map<String, String> buildRequest(Map<String, Object> params, Context context) {
        Map<String, String> request = new HashMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            request.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return request;
    }

    /**
     * 路由 route 与若干 key, value 组成的请求, 每个值已编码
     */
    public static Map<String, String> request(String route, Object... keyValues) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", encode(route));
        // Arguments alternate key and value. An odd count throws ArrayIndexOutOfBoundsException,
        // and a non-String key throws ClassCastException. Example: request("collect/list",
        // "token", t, "page", 2) gives r, token and page, with 2 encoded as "2".
        for (int i = 0; i < keyValues.length; i += 2) {
            // String.valueOf turns a null value into "null" before encoding.
            params.put((String) keyValues[i], encode(String.valueOf(keyValues[i + 1])));
        }
        return buildRequest(params, null);
    }
}
