/*
 * Builds one Retrofit ApiService per base URL with Gson conversion and RxJava call adaptation, and
 * caches it in a map. onMain moves a request to the io scheduler and delivers its result on the
 * Android main thread. getService() with no argument uses BASE_URL.
 */
package com.pelnomex.shoppingguide.network;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 描述:按地址缓存的 Retrofit 接口; 系统属性 api.base.url 设置时替换代码中的地址
 */
public class ApiClient {

    public static final String BASE_URL = "http://mapi.guide.example/";

    /**
     * Keyed by the URL left after the system property override, so all callers of one address
     * share the same instance.
     */
    private static final Map<String, ApiService> services = new HashMap<>();

    /**
     * synchronized guards the HashMap, which is not thread-safe, and stops two threads from
     * building two services for one URL.
     */
    public static synchronized ApiService getService(String baseUrl) {
        // When api.base.url is set it wins over any passed address, so every call then returns the
        // same service.
        String url = System.getProperty("api.base.url", baseUrl);
        ApiService service = services.get(url);
        if (service == null) {
            // Retrofit rejects a base URL whose path does not end in '/', so an override must keep
            // the trailing slash.
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            services.put(url, service);
        }
        return service;
    }

    public static ApiService getService() {
        return getService(BASE_URL);
    }

    /**
     * 在 io 线程请求, 在主线程收到结果
     */
    public static <T> Observable<T> onMain(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
