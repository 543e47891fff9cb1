/*
 * Lazily holds one Retrofit ApiService and rebuilds it when the configured host changes. getApi
 * reads the api_host setting on every call, falls back to the string resource, and compares the
 * result with the host used for the last build. The instance lives in a holder class, which the
 * JVM initialises on first use.
 */
package com.solnevik.imageeditor.core.net;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.solnevik.imageeditor.R;
import com.solnevik.imageeditor.core.utils.AppContext;
import com.solnevik.imageeditor.core.utils.AppSetting;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 网络请求入口。接口地址取设置项 api_host，未设置时用字符串资源 api_host
 */
public class NetHelper {

    private String host;
    private ApiService api;

    private NetHelper() {
    }

    public static NetHelper getInstance() {
        return NetHelperInstanceHolder.instance;
    }

    private static class NetHelperInstanceHolder {
        private static NetHelper instance = new NetHelper();
    }

    /**
     * 接口地址改变后重新创建
     */
    public synchronized ApiService getApi() {
        String current = AppSetting.getInstance().getString("api_host", AppContext.getContext().getString(R.string.api_host));
        // Callers that already hold an older ApiService keep using its old host.
        if (api == null || !current.equals(host)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new LogInterceptor())
                    .build();
            // If Retrofit rejects the URL, the exception propagates before host is updated, so the
            // next call tries to build again.
            api = new Retrofit.Builder()
                    .baseUrl(current)
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(new Retrofit2ConverterFactory())
                    .build()
                    .create(ApiService.class);
            host = current;
        }
        return api;
    }
}
