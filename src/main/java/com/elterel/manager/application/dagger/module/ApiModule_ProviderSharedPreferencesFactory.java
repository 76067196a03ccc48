/*
 * Produces the SharedPreferences binding by resolving the application from its provider and
 * calling ApiModule.providerSharedPreferences on each get(). The component's ScopedProvider
 * wrapper makes that call happen only once.
 */
package com.elterel.manager.application.dagger.module;

import android.content.SharedPreferences;

import com.elterel.manager.application.ManagerApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_ProviderSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final ApiModule module;

  private final Provider<ManagerApplication> mngApplicationProvider;

  public ApiModule_ProviderSharedPreferencesFactory(ApiModule module, Provider<ManagerApplication> mngApplicationProvider) {  
    assert module != null;
    this.module = module;
    assert mngApplicationProvider != null;
    this.mngApplicationProvider = mngApplicationProvider;
  }

  @Override public SharedPreferences get() {  
    // Any null from the module is rejected with a NullPointerException, so injected fields never
    // receive null preferences from this path.
    SharedPreferences provided = module.providerSharedPreferences(mngApplicationProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SharedPreferences> create(ApiModule module, Provider<ManagerApplication> mngApplicationProvider) {  
    return new ApiModule_ProviderSharedPreferencesFactory(module, mngApplicationProvider);
  }
}
