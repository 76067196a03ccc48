/*
 * Supplies the ManagerApplication from the module's providerHSBGApplication; this factory depends
 * on no other provider.
 */
package com.elterel.manager.application.dagger.module;

import com.elterel.manager.application.ManagerApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() returns the application object the module was built with.
 */
public final class ApiModule_ProviderHSBGApplicationFactory implements Factory<ManagerApplication> {
  private final ApiModule module;

  public ApiModule_ProviderHSBGApplicationFactory(ApiModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override public ManagerApplication get() {  
    ManagerApplication provided = module.providerHSBGApplication();
    // A null here fails at once with NullPointerException instead of being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Only wraps the constructor and returns it as the Factory type.
   */
  public static Factory<ManagerApplication> create(ApiModule module) {  
    return new ApiModule_ProviderHSBGApplicationFactory(module);
  }
}
