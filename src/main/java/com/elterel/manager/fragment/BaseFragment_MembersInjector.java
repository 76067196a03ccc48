/*
 * Fills a BaseFragment's injected fields. The constructor or create takes one Provider per field
 * plus an injector for the Fragment supertype. injectMembers first runs the supertype injector,
 * then assigns gson, application, apiService and sharedPreferences from their providers. Each
 * provider is asked again on every injectMembers call, so whether instances are shared depends on
 * how that provider is scoped.
 */
package com.elterel.manager.fragment;

import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

import com.elterel.manager.application.ApiService;
import com.elterel.manager.application.ManagerApplication;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<Gson> gsonProvider;
  private final Provider<ManagerApplication> applicationProvider;
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public BaseFragment_MembersInjector(
      MembersInjector<Fragment> supertypeInjector,
      Provider<Gson> gsonProvider,
      Provider<ManagerApplication> applicationProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // These checks run only when Java assertions are enabled. Otherwise a null provider surfaces
    // later as a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // A null target fails fast with a clear message instead of failing on the first field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    instance.apiService = apiServiceProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  /**
   * Static factory equivalent to the constructor, taking the same five dependencies in the same
   * order.
   */
  public static MembersInjector<BaseFragment> create(
      MembersInjector<Fragment> supertypeInjector,
      Provider<Gson> gsonProvider,
      Provider<ManagerApplication> applicationProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new BaseFragment_MembersInjector(
        supertypeInjector,
        gsonProvider,
        applicationProvider,
        apiServiceProvider,
        sharedPreferencesProvider);
  }
}
