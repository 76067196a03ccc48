/*
 * Declares the singleton-scoped Dagger component built from ApiModule. It injects fields into the
 * application, the base activity and the base fragment, and it exposes the application, the API
 * service and the HTTP client.
 */
package com.elterel.manager.application.dagger.component;

import com.elterel.manager.activity.BaseActivity;
import com.elterel.manager.application.ApiService;
import com.elterel.manager.application.ManagerApplication;
import com.elterel.manager.application.dagger.module.ApiModule;
import com.elterel.manager.fragment.BaseFragment;
import com.squareup.okhttp.OkHttpClient;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ApiModule.class})
public interface ApiComponent {
    void Inject(ManagerApplication hsbgApplication);
    void Inject(BaseActivity baseActivity);
    void Inject(BaseFragment baseFragment);

     ManagerApplication app();

     ApiService apiService();

    OkHttpClient okHttpClient();

}
