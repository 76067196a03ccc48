/*
 * Supplies a Retrofit by passing a client from the OkHttpClient provider into
 * ApiModule.providerRetrofit. The result is the kind of Provider<Retrofit> that
 * ApiModule_ProviderApiServiceFactory takes.
 */
package com.elterel.manager.application.dagger.module;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.Retrofit;

/**
 * Each get() builds a Retrofit on the client from the OkHttpClient provider; the ScopedProvider
 * around this factory keeps it to one.
 */
public final class ApiModule_ProviderRetrofitFactory implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProviderRetrofitFactory(ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {  
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override public Retrofit get() {  
    // The client is fetched on each get(), so whether the Retrofit shares one client depends on
    // how that provider is scoped.
    Retrofit provided = module.providerRetrofit(okHttpClientProvider.get());
    // A null from the module becomes a NullPointerException rather than an injected null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Only wraps the constructor and returns it as the Factory type.
   */
  public static Factory<Retrofit> create(ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {  
    return new ApiModule_ProviderRetrofitFactory(module, okHttpClientProvider);
  }
}
