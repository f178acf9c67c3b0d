// Stand-in for the (obfuscated) event/page statistics entry of an analytics SDK (com.xckj.stat.sdk.b.i):
// a = click event, b = page start, d = page end; only records them.
package com.xckj.stat.sdk.b;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class i {

    public static final List<String> RECORDS = new ArrayList<>();

    public static void a(Context context, String eventId, String label) {
        RECORDS.add("event:" + eventId + ":" + label);
    }

    public static void b(String pageName) {
        RECORDS.add("start:" + pageName);
    }

    public static void d() {
        RECORDS.add("end");
    }
}
