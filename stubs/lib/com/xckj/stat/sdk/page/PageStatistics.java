// Stand-in for the page statistics of an analytics SDK (com.xckj.stat.sdk.page.PageStatistics):
// only records the page events.
package com.xckj.stat.sdk.page;

import java.util.ArrayList;
import java.util.List;

public class PageStatistics {

    public static final List<String> RECORDS = new ArrayList<>();

    public static void onPageStart(String pageName) {
        RECORDS.add("start:" + pageName);
    }

    public static void onPageEnd() {
        RECORDS.add("end");
    }
}
