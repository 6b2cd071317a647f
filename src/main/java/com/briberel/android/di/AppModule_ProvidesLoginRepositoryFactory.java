/*
 * Supplies a LoginRepository backed by the API interface. get() fetches an ApiInterface from
 * apiInterfaceProvider, and the static providesLoginRepository forwards it to AppModule.INSTANCE
 * and fails on a null repository.
 */
package com.briberel.android.di;

import dagger.internal.Preconditions;
import com.briberel.android.domain.repository.LoginRepository;
import com.briberel.android.domain.services.ApiInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvidesLoginRepositoryFactory implements Factory<LoginRepository> {
  private final Provider<ApiInterface> apiInterfaceProvider;

  public AppModule_ProvidesLoginRepositoryFactory(Provider<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  @Override
  public LoginRepository get() {
    // The provider is consulted on each get(), and the resulting repository is not stored here.
    return providesLoginRepository(apiInterfaceProvider.get());
  }

  public static AppModule_ProvidesLoginRepositoryFactory create(
      Provider<ApiInterface> apiInterfaceProvider) {
    return new AppModule_ProvidesLoginRepositoryFactory(apiInterfaceProvider);
  }

  public static LoginRepository providesLoginRepository(ApiInterface apiInterface) {
    LoginRepository repository = AppModule.INSTANCE.providesLoginRepository(apiInterface);
    // Null returned by the module is rejected with a NullPointerException instead of reaching the
    // login code that injects it.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
