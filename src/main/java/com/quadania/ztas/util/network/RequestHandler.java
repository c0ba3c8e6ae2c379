package com.quadania.ztas.util.network;

import com.quadania.ztas.data.model.acc.VodUploadInfo;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The app server's API. The system property "app.server" (a base URL ending in "/"), when set,
 * is used in place of the address the caller gives.
 */
public class RequestHandler {

    public interface Api {
        // 视频上传地址和凭证
        @GET("vod/uploadInfo")
        Observable<VodUploadInfo> getUploadInfo(@Query("title") String title, @Query("fileName") String fileName, @Query("desc") String desc);
    }

    public static Api newApi(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("app.server", baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(Api.class);
    }
}
