package com.elterel.manager.application.dagger.module;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new Gson; the ScopedProvider around this factory keeps it to one.
 */
public final class ApiModule_ProviderGsonFactory implements Factory<Gson> {
  private final ApiModule module;

  public ApiModule_ProviderGsonFactory(ApiModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override public Gson get() {  
    Gson provided = module.providerGson();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Gson> create(ApiModule module) {  
    return new ApiModule_ProviderGsonFactory(module);
  }
}
