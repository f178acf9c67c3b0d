/*
 * Keeps the application Context in a static field so static helpers such as the caches can reach
 * it; it stays null until onCreate runs.
 */
package com.pelnomex.shoppingguide;

import android.app.Application;
import android.content.Context;

/**
 * 应用: 为静态工具类 (缓存、剪贴板) 提供 Context
 */
public class App extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
