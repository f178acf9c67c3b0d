// Stand-in for Baidu Mobile Statistics (com.baidu.mobstat.StatService): only records the page events.
package com.baidu.mobstat;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class StatService {

    public static final List<String> RECORDS = new ArrayList<>();

    public static void onPageStart(Context context, String pageName) {
        RECORDS.add("start:" + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        RECORDS.add("end:" + pageName);
    }
}
