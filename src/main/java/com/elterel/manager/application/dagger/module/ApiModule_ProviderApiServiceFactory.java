/*
 * Supplies ApiService by asking the Retrofit provider for a Retrofit and passing it to
 * ApiModule.providerApiService; the module must not return null.
 */
package com.elterel.manager.application.dagger.module;

import com.elterel.manager.application.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.Retrofit;

/**
 * Each get() creates the ApiService from the Retrofit provider; the ScopedProvider around this
 * factory keeps it to one.
 */
public final class ApiModule_ProviderApiServiceFactory implements Factory<ApiService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProviderApiServiceFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {  
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override public ApiService get() {  
    // The Retrofit is requested on every get(), so whether it is shared depends on how that
    // provider is scoped.
    ApiService provided = module.providerApiService(retrofitProvider.get());
    // A null from the module becomes a NullPointerException here rather than being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ApiService> create(ApiModule module, Provider<Retrofit> retrofitProvider) {  
    return new ApiModule_ProviderApiServiceFactory(module, retrofitProvider);
  }
}
