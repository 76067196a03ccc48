package com.elterel.manager.application;

import com.squareup.okhttp.RequestBody;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;
import rx.Observable;

/**
 * The server's handlers: each method POSTs the request body to the handler {@code name} and emits
 * the reply text unchanged. The three differ only in the folder the handler is looked up in.
 */
public interface ApiService {

    @POST("admin/{name}")
    Observable<String> requestByName(@Path(value = "name", encoded = true) String name, @Body RequestBody body);

    @POST("{name}")
    Observable<String> requestByNoAdminName(@Path(value = "name", encoded = true) String name, @Body RequestBody body);

    @POST("app/{name}")
    Observable<String> requestByAppName(@Path(value = "name", encoded = true) String name, @Body RequestBody body);
}
