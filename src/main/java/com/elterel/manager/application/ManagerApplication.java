package com.elterel.manager.application;

import android.app.Application;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.elterel.manager.application.converterfactory.StringConverterFactory;
import com.elterel.manager.application.dagger.component.ApiComponent;
import com.elterel.manager.application.dagger.component.DaggerApiComponent;
import com.elterel.manager.application.dagger.module.ApiModule;
import com.elterel.manager.utils.RequestBodyUtil;
import com.squareup.okhttp.OkHttpClient;

import javax.inject.Inject;

import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * The application: builds the Dagger component on start, keeps itself for getInstance(), and sends
 * module requests to a module's own server (createNameObservable).
 */
public class ManagerApplication extends Application {
    private static ManagerApplication instance;

    private ApiComponent apiComponent;

    @Inject
    OkHttpClient okHttpClient;
    @Inject
    ApiService apiService;
    @Inject
    SharedPreferences sharedPreferences;

    public static ManagerApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        apiComponent = DaggerApiComponent.builder().apiModule(new ApiModule(this)).build();
        apiComponent.Inject(this);
    }

    public ApiComponent getApiComponent() {
        return apiComponent;
    }

    /**
     * The image-server base saved at login; "" when there is none.
     */
    public String getImgUrl() {
        return sharedPreferences.getString("imgurl", "");
    }

    /**
     * Posts the query to the handler {@code name} on the module's server {@code apiUrl} (the default
     * server when it is null or empty), on the io scheduler, and emits the reply text.
     */
    public Observable<String> createNameObservable(String apiUrl, String name, String query) {
        String baseUrl = TextUtils.isEmpty(apiUrl) ? Constants_Api.BaseURL : apiUrl;
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(StringConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(ApiService.class)
                .requestByName(name, RequestBodyUtil.getStringBody(query))
                .subscribeOn(Schedulers.io());
    }
}
