/*
 * Dagger members injector for BaseActivity. It holds one Provider per @Inject field. On
 * injectMembers it first runs the AppCompatActivity injector, then writes each provider's value
 * into the matching public field that BaseActivity declares.
 */
package com.elterel.manager.activity;

import android.content.SharedPreferences;
import android.support.v7.app.AppCompatActivity;

import com.elterel.manager.application.ApiService;
import com.elterel.manager.application.ManagerApplication;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

public final class BaseActivity_MembersInjector
    implements MembersInjector<BaseActivity> {
  private final MembersInjector<AppCompatActivity> supertypeInjector;
  private final Provider<Gson> gsonProvider;
  private final Provider<ManagerApplication> applicationProvider;
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<CompositeSubscription> compositeSubscriptionsProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public BaseActivity_MembersInjector(
      MembersInjector<AppCompatActivity> supertypeInjector,
      Provider<Gson> gsonProvider,
      Provider<ManagerApplication> applicationProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<CompositeSubscription> compositeSubscriptionsProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // These asserts reject null providers only when the JVM runs with assertions enabled;
    // otherwise a null is stored and fails later in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert compositeSubscriptionsProvider != null;
    this.compositeSubscriptionsProvider = compositeSubscriptionsProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // A null activity is rejected before any provider is called, so no field is left partly
    // injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members go first, then the five fields in declaration order. Each get() asks the
    // provider anew, so whether two activities share an instance depends on the provider's scope.
    supertypeInjector.injectMembers(instance);
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    instance.apiService = apiServiceProvider.get();
    instance.compositeSubscriptions = compositeSubscriptionsProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  /**
   * Static factory that forwards to the constructor, with the same non-null expectations.
   */
  public static MembersInjector<BaseActivity> create(
      MembersInjector<AppCompatActivity> supertypeInjector,
      Provider<Gson> gsonProvider,
      Provider<ManagerApplication> applicationProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<CompositeSubscription> compositeSubscriptionsProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new BaseActivity_MembersInjector(
        supertypeInjector,
        gsonProvider,
        applicationProvider,
        apiServiceProvider,
        compositeSubscriptionsProvider,
        sharedPreferencesProvider);
  }
}
