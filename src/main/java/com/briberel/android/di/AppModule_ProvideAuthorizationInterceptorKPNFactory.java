/*
 * Produces the AuthorizationInterceptorKPN for injection. get() asks dataStoreHelperProvider for a
 * PreferenceDataStoreHelper and hands it to the static provideAuthorizationInterceptorKPN, which
 * delegates to AppModule.INSTANCE and rejects a null result.
 */
package com.briberel.android.di;

import dagger.internal.Preconditions;
import com.briberel.android.data.datastore.PreferenceDataStoreHelper;
import com.briberel.android.domain.AuthorizationInterceptorKPN;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvideAuthorizationInterceptorKPNFactory implements Factory<AuthorizationInterceptorKPN> {
  /**
   * Only the provider is held, so which helper instance arrives depends on how that provider is
   * scoped.
   */
  private final Provider<PreferenceDataStoreHelper> dataStoreHelperProvider;

  public AppModule_ProvideAuthorizationInterceptorKPNFactory(
      Provider<PreferenceDataStoreHelper> dataStoreHelperProvider) {
    this.dataStoreHelperProvider = dataStoreHelperProvider;
  }

  @Override
  public AuthorizationInterceptorKPN get() {
    // The helper is fetched again on every call, and nothing here caches the resulting
    // interceptor.
    return provideAuthorizationInterceptorKPN(dataStoreHelperProvider.get());
  }

  public static AppModule_ProvideAuthorizationInterceptorKPNFactory create(
      Provider<PreferenceDataStoreHelper> dataStoreHelperProvider) {
    return new AppModule_ProvideAuthorizationInterceptorKPNFactory(dataStoreHelperProvider);
  }

  public static AuthorizationInterceptorKPN provideAuthorizationInterceptorKPN(
      PreferenceDataStoreHelper dataStoreHelper) {
    AuthorizationInterceptorKPN interceptor = AppModule.INSTANCE.provideAuthorizationInterceptorKPN(dataStoreHelper);
    // Dagger's check throws NullPointerException if the module method returned null, so a null
    // interceptor never reaches an injection site.
    Preconditions.checkNotNullFromProvides(interceptor);
    return interceptor;
  }
}
