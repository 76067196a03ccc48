package com.elterel.manager.application.dagger.module;

import com.squareup.okhttp.Cache;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new HTTP cache; the ScopedProvider around this factory keeps it to one.
 */
public final class ApiModule_ProviderCacheFactory implements Factory<Cache> {
  private final ApiModule module;

  public ApiModule_ProviderCacheFactory(ApiModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override public Cache get() {  
    Cache provided = module.providerCache();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Cache> create(ApiModule module) {  
    return new ApiModule_ProviderCacheFactory(module);
  }
}
