/*
 * Supplies the networking and storage singletons for the component, all anchored on the
 * ManagerApplication passed to the constructor. A request flows from ApiService through Retrofit
 * into the OkHttpClient, whose interceptor checks connectivity, forces cached responses when
 * offline and rewrites the response Cache-Control header. Responses are stored in a disk cache
 * under the external cache directory. The same application instance also backs the
 * SharedPreferences binding.
 */
package com.elterel.manager.application.dagger.module;

import android.content.Context;
import android.content.SharedPreferences;

import com.elterel.manager.application.ApiService;
import com.elterel.manager.application.Constants_Api;
import com.elterel.manager.application.ManagerApplication;
import com.elterel.manager.application.converterfactory.StringConverterFactory;
import com.elterel.manager.utils.NetWorkUtil;
import com.elterel.manager.utils.UIUtils;
import com.google.gson.Gson;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.CacheControl;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import dagger.Provides;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import rx.subscriptions.CompositeSubscription;

@dagger.Module
public class ApiModule {
    private ManagerApplication hsbgApplication;

    public ApiModule(ManagerApplication hsbgApplication) {
        this.hsbgApplication = hsbgApplication;
    }

    @Provides
    @Singleton
    ManagerApplication providerHSBGApplication() {
        return hsbgApplication;
    }

    @Provides
    @Singleton
    Retrofit providerRetrofit(OkHttpClient okHttpClient) {
        // Retrofit consults converter factories in the order they are added, so
        // StringConverterFactory gets the first chance to handle a type before Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants_Api.BaseURL)
                .client(okHttpClient)
                .addConverterFactory(StringConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit;
    }

    @Provides
    @Singleton
    OkHttpClient providerOkHttpClient(Interceptor interceptor, Cache cache) {
        OkHttpClient okHttpClient = new OkHttpClient();
        // Sets a 90-second write timeout and a 60-second read timeout. The connect timeout is not
        // set here.
        okHttpClient.setWriteTimeout(90, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(60, TimeUnit.SECONDS);
        okHttpClient.setCache(cache);
        // Registered with interceptors() rather than networkInterceptors(), so it wraps the whole
        // call, including cache lookups, and runs once per call.
        okHttpClient.interceptors().add(interceptor);
        return okHttpClient;
    }

    @Provides
    @Singleton
    ApiService providerApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    @Provides
    @Singleton
    Gson providerGson() {
        return new Gson();
    }

    @Provides
    @Singleton
    CompositeSubscription providerCompositeSubscriptions() {
        return new CompositeSubscription();
    }

    @Provides
    @Singleton
    SharedPreferences providerSharedPreferences(ManagerApplication mngApplication) {
        // Uses the "useraccount" file in private mode, so every injected SharedPreferences reads
        // and writes this one file.
        return mngApplication.getSharedPreferences("useraccount", Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    Cache providerCache() {
        // 1024 * 1024 * 10 = 10,485,760 bytes of disk space for the response cache.
        final int DISK_CACHE_SIZE = 1024 * 1024 * 10; //10m
        File httpCacheDirectory = new File(hsbgApplication.getExternalCacheDir(), "responses");
        return new Cache(httpCacheDirectory, DISK_CACHE_SIZE);
    }

    @Provides
    @Singleton
    Interceptor provideInterceptor(final ManagerApplication hsbgApplication) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                // When offline, FORCE_CACHE makes OkHttp answer only from the cache. If no entry
                // is stored, it returns a 504 instead of reaching the network.
                if (!NetWorkUtil.netWorkIsAvailable(hsbgApplication)) {
                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build();
                    UIUtils.ShowSafeToast(hsbgApplication, "暂无网络");
                }

                Response response = chain.proceed(request);

                // Connectivity is checked again after the call, so the header chosen follows the
                // state at response time, not at request time.
                if (NetWorkUtil.netWorkIsAvailable(hsbgApplication)) {
                    int maxAge = 60 * 60;//1小时
                    response = response.newBuilder()
                            .removeHeader("Pragma")
                            .header("Cache-Control", "public, max-age=" + maxAge)
                            .build();

                } else {
                    // max-stale = 60 * 60 * 24 * 8 = 691,200 seconds.
                    int maxStale = 60 * 60 * 24 * 8;//8天
                    response = response.newBuilder()
                            .removeHeader("Pragma")
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                            .build();
                }
                return response;

            }
        };
    }
}
