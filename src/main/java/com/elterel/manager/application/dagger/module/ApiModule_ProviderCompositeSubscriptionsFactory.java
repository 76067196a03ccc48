/*
 * Supplies a CompositeSubscription by calling ApiModule.providerCompositeSubscriptions; it needs
 * no input beyond the module.
 */
package com.elterel.manager.application.dagger.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

/**
 * Each get() builds a new CompositeSubscription; the ScopedProvider around this factory keeps it to
 * one.
 */
public final class ApiModule_ProviderCompositeSubscriptionsFactory implements Factory<CompositeSubscription> {
  private final ApiModule module;

  public ApiModule_ProviderCompositeSubscriptionsFactory(ApiModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override public CompositeSubscription get() {  
    CompositeSubscription provided = module.providerCompositeSubscriptions();
    // A null result fails at once with NullPointerException instead of reaching an injection site.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Only wraps the constructor and returns it as the Factory type.
   */
  public static Factory<CompositeSubscription> create(ApiModule module) {  
    return new ApiModule_ProviderCompositeSubscriptionsFactory(module);
  }
}
