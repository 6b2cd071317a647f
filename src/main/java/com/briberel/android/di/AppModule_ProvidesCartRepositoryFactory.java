/*
 * Provides a CartRepository over the API interface. get() reads an ApiInterface from
 * apiInterfaceProvider, and the static providesCartRepository delegates construction to
 * AppModule.INSTANCE and then rejects a null result.
 */
package com.briberel.android.di;

import dagger.internal.Preconditions;
import com.briberel.android.domain.repository.CartRepository;
import com.briberel.android.domain.services.ApiInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvidesCartRepositoryFactory implements Factory<CartRepository> {
  private final Provider<ApiInterface> apiInterfaceProvider;

  public AppModule_ProvidesCartRepositoryFactory(
      Provider<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  @Override
  public CartRepository get() {
    // Every invocation goes back through the provider and the module; reuse of one repository
    // would have to come from scoping outside this class.
    return providesCartRepository(apiInterfaceProvider.get());
  }

  public static AppModule_ProvidesCartRepositoryFactory create(
      Provider<ApiInterface> apiInterfaceProvider) {
    return new AppModule_ProvidesCartRepositoryFactory(apiInterfaceProvider);
  }

  public static CartRepository providesCartRepository(ApiInterface apiInterface) {
    CartRepository repository = AppModule.INSTANCE.providesCartRepository(apiInterface);
    // Dagger's null check throws rather than letting a null repository be injected.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
