/*
 * Produces the OkHttpClient binding. Each get() pulls the interceptor and the cache from their
 * providers and passes them to ApiModule.providerOkHttpClient. The client is cached by the
 * ScopedProvider wrapper in DaggerApiComponent, not by this class.
 */
package com.elterel.manager.application.dagger.module;

import com.squareup.okhttp.Cache;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_ProviderOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  private final Provider<Interceptor> interceptorProvider;

  private final Provider<Cache> cacheProvider;

  /**
   * These null checks are asserts, active only when assertions are enabled. Otherwise, a null
   * provider surfaces later as a NullPointerException in get().
   */
  public ApiModule_ProviderOkHttpClientFactory(ApiModule module, Provider<Interceptor> interceptorProvider, Provider<Cache> cacheProvider) {  
    assert module != null;
    this.module = module;
    assert interceptorProvider != null;
    this.interceptorProvider = interceptorProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override public OkHttpClient get() {  
    // Both dependencies are resolved before the module call. Through scoped providers, this also
    // triggers the first creation of the interceptor and the disk cache.
    OkHttpClient provided = module.providerOkHttpClient(interceptorProvider.get(), cacheProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OkHttpClient> create(ApiModule module, Provider<Interceptor> interceptorProvider, Provider<Cache> cacheProvider) {  
    return new ApiModule_ProviderOkHttpClientFactory(module, interceptorProvider, cacheProvider);
  }
}
