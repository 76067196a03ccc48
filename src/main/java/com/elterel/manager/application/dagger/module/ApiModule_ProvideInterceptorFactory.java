/*
 * Produces the Interceptor binding by calling ApiModule.provideInterceptor with the application
 * taken from its provider. It does no caching of its own; DaggerApiComponent wraps it in a
 * ScopedProvider, so the module method runs only once per component.
 */
package com.elterel.manager.application.dagger.module;

import com.elterel.manager.application.ManagerApplication;
import com.squareup.okhttp.Interceptor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_ProvideInterceptorFactory implements Factory<Interceptor> {
  private final ApiModule module;

  private final Provider<ManagerApplication> hsbgApplicationProvider;

  public ApiModule_ProvideInterceptorFactory(ApiModule module, Provider<ManagerApplication> hsbgApplicationProvider) {  
    assert module != null;
    this.module = module;
    assert hsbgApplicationProvider != null;
    this.hsbgApplicationProvider = hsbgApplicationProvider;
  }

  /**
   * A null result from the module method is turned into a NullPointerException here rather than
   * being passed on to the OkHttpClient factory.
   */
  @Override public Interceptor get() {  
    Interceptor provided = module.provideInterceptor(hsbgApplicationProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Interceptor> create(ApiModule module, Provider<ManagerApplication> hsbgApplicationProvider) {  
    return new ApiModule_ProvideInterceptorFactory(module, hsbgApplicationProvider);
  }
}
