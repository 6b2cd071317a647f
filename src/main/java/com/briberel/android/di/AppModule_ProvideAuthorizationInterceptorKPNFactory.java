package com.briberel.android.di;

import com.google.android.gms.internal.measurement.j1_2;
import com.briberel.android.data.datastore.PreferenceDataStoreHelper;
import com.briberel.android.domain.AuthorizationInterceptorKPN;

import factory.DependencyProvider;

import provider.ViewModelCreator;

/**
 * Builds the authorization interceptor from a PreferenceDataStoreHelper fetched on every get();
 * the helper itself is never stored.
 */
public final class AppModule_ProvideAuthorizationInterceptorKPNFactory implements DependencyProvider<AuthorizationInterceptorKPN> {
  private final ViewModelCreator<PreferenceDataStoreHelper> dataStoreHelperProvider;

  public AppModule_ProvideAuthorizationInterceptorKPNFactory(
      ViewModelCreator<PreferenceDataStoreHelper> dataStoreHelperProvider) {
    this.dataStoreHelperProvider = dataStoreHelperProvider;
  }

  /**
   * Two calls reach AppModule twice, so a single shared interceptor can only come from the
   * provider or AppModule, not from this class.
   */
  @Override
  public AuthorizationInterceptorKPN get() {
    return provideAuthorizationInterceptorKPN(dataStoreHelperProvider.get());
  }

  public static AppModule_ProvideAuthorizationInterceptorKPNFactory create(
      ViewModelCreator<PreferenceDataStoreHelper> dataStoreHelperProvider) {
    return new AppModule_ProvideAuthorizationInterceptorKPNFactory(dataStoreHelperProvider);
  }

  /**
   * Static entry point for a helper obtained elsewhere.
   */
  public static AuthorizationInterceptorKPN provideAuthorizationInterceptorKPN(
      PreferenceDataStoreHelper dataStoreHelper) {
    AuthorizationInterceptorKPN interceptor = AppModule.INSTANCE.provideAuthorizationInterceptorKPN(dataStoreHelper);
    j1_2.i(interceptor);
    return interceptor;
  }
}
