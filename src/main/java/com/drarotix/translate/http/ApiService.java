/*
 * Retrofit interface: each method becomes a GET on the base URL, and its Gson-parsed body arrives
 * through an RxJava Observable.
 */
package com.drarotix.translate.http;

import com.drarotix.translate.model.ArticleInfoData;
import com.drarotix.translate.model.HomeAuthListData;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The article server's calls.
 */
public interface ApiService {

    /**
     * The articles of one type ("2", "4", "5", "6" or "7").
     */
    @GET("api/article/list")
    Observable<HomeAuthListData> getHomeAuthList(@Query("type") String type);

    /**
     * Fetches one article's detail; the id is sent as the id query parameter.
     */
    @GET("api/article/info")
    Observable<ArticleInfoData> getArticleInfo(@Query("id") String id);
}
