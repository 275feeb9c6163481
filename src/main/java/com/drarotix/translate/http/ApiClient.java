/*
 * Lazily creates one Retrofit ApiService and returns the same instance on every later call.
 */
package com.drarotix.translate.http;

import com.drarotix.translate.AppContextHolder;
import com.drarotix.translate.R;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the ApiService once, on the base URL of the base_url setting.
 */
public class ApiClient {

    private static ApiService api;

    public static ApiService getApi() {
        if (api == null) {
            // AppContextHolder.init must have run first, or getContext() is null here; Retrofit
            // also rejects a base URL that doesn't end with a slash.
            String baseUrl = AppContextHolder.getContext().getString(R.string.base_url);
            api = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return api;
    }
}
