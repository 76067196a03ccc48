/*
 * Implements ApiComponent by wiring ApiModule's provider factories into a provider graph once,
 * then serving injections and accessors from that graph. The Builder must receive an ApiModule
 * before build(), which hands itself to the private constructor, which then calls initialize().
 * Every module binding is wrapped in ScopedProvider, so each type is created on its first get()
 * and the same instance is returned afterward for the life of this component. The three Inject
 * methods delegate to members injectors that pull from these shared providers.
 */
package com.elterel.manager.application.dagger.component;

import android.content.SharedPreferences;

import com.elterel.manager.activity.BaseActivity;
import com.elterel.manager.activity.BaseActivity_MembersInjector;
import com.elterel.manager.application.ApiService;
import com.elterel.manager.application.ManagerApplication;
import com.elterel.manager.application.ManagerApplication_MembersInjector;
import com.elterel.manager.application.dagger.module.ApiModule;
import com.elterel.manager.application.dagger.module.ApiModule_ProvideInterceptorFactory;
import com.elterel.manager.application.dagger.module.ApiModule_ProviderApiServiceFactory;
import com.elterel.manager.application.dagger.module.ApiModule_ProviderCacheFactory;
import com.elterel.manager.application.dagger.module.ApiModule_ProviderCompositeSubscriptionsFactory;
import com.elterel.manager.application.dagger.module.ApiModule_ProviderGsonFactory;
import com.elterel.manager.application.dagger.module.ApiModule_ProviderHSBGApplicationFactory;
import com.elterel.manager.application.dagger.module.ApiModule_ProviderOkHttpClientFactory;
import com.elterel.manager.application.dagger.module.ApiModule_ProviderRetrofitFactory;
import com.elterel.manager.application.dagger.module.ApiModule_ProviderSharedPreferencesFactory;
import com.elterel.manager.fragment.BaseFragment;
import com.elterel.manager.fragment.BaseFragment_MembersInjector;
import com.google.gson.Gson;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit.Retrofit;

import rx.subscriptions.CompositeSubscription;

public final class DaggerApiComponent implements ApiComponent {
  /**
   * Holds the ApiModule's application instance. It feeds the interceptor, the SharedPreferences
   * binding and both base-class injectors.
   */
  private Provider<ManagerApplication> providerHSBGApplicationProvider;

  private Provider<Interceptor> provideInterceptorProvider;

  private Provider<Cache> providerCacheProvider;

  private Provider<OkHttpClient> providerOkHttpClientProvider;

  private Provider<Retrofit> providerRetrofitProvider;

  private Provider<ApiService> providerApiServiceProvider;

  private Provider<SharedPreferences> providerSharedPreferencesProvider;

  private MembersInjector<ManagerApplication> managerApplicationMembersInjector;

  private Provider<Gson> providerGsonProvider;

  /**
   * Because this provider is scoped, every BaseActivity injected through this component receives
   * the same CompositeSubscription instance.
   */
  private Provider<CompositeSubscription> providerCompositeSubscriptionsProvider;

  private MembersInjector<BaseActivity> baseActivityMembersInjector;

  private MembersInjector<BaseFragment> baseFragmentMembersInjector;

  /**
   * Only reachable through Builder.build(), which has already rejected a missing module. The
   * assert runs only when assertions are enabled.
   */
  private DaggerApiComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters here. Each provider is passed into the factories created after it, so a
   * dependency must be assigned before its dependents, or they would receive null. The networking
   * chain runs from the application to the interceptor and the cache, then to OkHttpClient,
   * Retrofit and ApiService.
   */
  private void initialize(final Builder builder) {  

    this.providerHSBGApplicationProvider = ScopedProvider.create(ApiModule_ProviderHSBGApplicationFactory.create(builder.apiModule));

    this.provideInterceptorProvider = ScopedProvider.create(ApiModule_ProvideInterceptorFactory.create(builder.apiModule, providerHSBGApplicationProvider));

    this.providerCacheProvider = ScopedProvider.create(ApiModule_ProviderCacheFactory.create(builder.apiModule));

    this.providerOkHttpClientProvider = ScopedProvider.create(ApiModule_ProviderOkHttpClientFactory.create(builder.apiModule, provideInterceptorProvider, providerCacheProvider));

    this.providerRetrofitProvider = ScopedProvider.create(ApiModule_ProviderRetrofitFactory.create(builder.apiModule, providerOkHttpClientProvider));

    this.providerApiServiceProvider = ScopedProvider.create(ApiModule_ProviderApiServiceFactory.create(builder.apiModule, providerRetrofitProvider));

    this.providerSharedPreferencesProvider = ScopedProvider.create(ApiModule_ProviderSharedPreferencesFactory.create(builder.apiModule, providerHSBGApplicationProvider));

    // The first argument is a no-op injector for the superclass, so only the listed providers feed
    // ManagerApplication's members.
    this.managerApplicationMembersInjector = ManagerApplication_MembersInjector.create(
        MembersInjectors.noOp(), providerOkHttpClientProvider, providerApiServiceProvider, providerSharedPreferencesProvider);

    // Gson and CompositeSubscription are only consumed by the activity and fragment injectors
    // below, not by the application injector.
    this.providerGsonProvider = ScopedProvider.create(ApiModule_ProviderGsonFactory.create(builder.apiModule));

    this.providerCompositeSubscriptionsProvider = ScopedProvider.create(ApiModule_ProviderCompositeSubscriptionsFactory.create(builder.apiModule));

    this.baseActivityMembersInjector = BaseActivity_MembersInjector.create(
        MembersInjectors.noOp(), providerGsonProvider, providerHSBGApplicationProvider, providerApiServiceProvider, providerCompositeSubscriptionsProvider, providerSharedPreferencesProvider);

    // Same as the activity injector, minus the CompositeSubscription provider.
    this.baseFragmentMembersInjector = BaseFragment_MembersInjector.create(
        MembersInjectors.noOp(), providerGsonProvider, providerHSBGApplicationProvider, providerApiServiceProvider, providerSharedPreferencesProvider);
  }

  @Override
  public void Inject(ManagerApplication hsbgApplication) {  
    managerApplicationMembersInjector.injectMembers(hsbgApplication);
  }

  @Override
  public void Inject(BaseActivity baseActivity) {  
    baseActivityMembersInjector.injectMembers(baseActivity);
  }

  @Override
  public void Inject(BaseFragment baseFragment) {  
    baseFragmentMembersInjector.injectMembers(baseFragment);
  }

  @Override
  public ManagerApplication app() {  
    return providerHSBGApplicationProvider.get();
  }

  /**
   * Like app(), the first call builds the whole chain down through Retrofit and OkHttpClient.
   * Later calls return the cached service.
   */
  @Override
  public ApiService apiService() {  
    return providerApiServiceProvider.get();
  }

  @Override
  public OkHttpClient okHttpClient() {  
    return providerOkHttpClientProvider.get();
  }

  public static final class Builder {
    private ApiModule apiModule;
    
    private Builder() {  
    }
    
    /**
     * Fails fast with IllegalStateException if apiModule(...) was never called, since every
     * factory needs the module.
     */
    public ApiComponent build() {  
      if (apiModule == null) {  
        throw new IllegalStateException("apiModule must be set");
      }
      return new DaggerApiComponent(this);
    }
    
    /**
     * Rejects null immediately. Calling it again replaces the earlier module, and only the last
     * one set reaches build().
     */
    public Builder apiModule(ApiModule apiModule) {  
      if (apiModule == null) {  
        throw new NullPointerException("apiModule");
      }
      this.apiModule = apiModule;
      return this;
    }
  }
}
