/*
 * Dagger member injection for the application object. injectMembers first runs the injector for
 * the Application supertype, then takes one value from each provider and writes it into the
 * package-visible fields. Until injectMembers has run on an instance, those fields stay null, and
 * createNameObservable and getImgUrl read them.
 */
package com.elterel.manager.application;

import android.app.Application;
import android.content.SharedPreferences;

import com.squareup.okhttp.OkHttpClient;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills ManagerApplication's injected fields: the OkHttpClient, the ApiService and the preferences.
 */
public final class ManagerApplication_MembersInjector
    implements MembersInjector<ManagerApplication> {
  /**
   * Handles any members declared on Application, so those are filled before this class's own
   * fields.
   */
  private final MembersInjector<Application> supertypeInjector;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ManagerApplication_MembersInjector(
      MembersInjector<Application> supertypeInjector,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // These asserts only check when Java assertions are enabled; otherwise a null provider shows
    // up later as a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public void injectMembers(ManagerApplication instance) {
    // A null target fails here at once, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected before the subclass fields.
    supertypeInjector.injectMembers(instance);
    // Each get() may hand out a new object or a shared one, depending on how that provider is
    // scoped; this injector keeps no copy of its own.
    instance.okHttpClient = okHttpClientProvider.get();
    instance.apiService = apiServiceProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  /**
   * Only wraps the constructor, returning it as the MembersInjector interface.
   */
  public static MembersInjector<ManagerApplication> create(
      MembersInjector<Application> supertypeInjector,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ManagerApplication_MembersInjector(
        supertypeInjector,
        okHttpClientProvider,
        apiServiceProvider,
        sharedPreferencesProvider);
  }
}
