/*
 * Produces the HomeRepository. get() takes the current ApiInterface from apiInterfaceProvider and
 * passes it to the static providesHomeRepository, which calls AppModule.INSTANCE and enforces a
 * non-null result.
 */
package com.briberel.android.di;

import dagger.internal.Preconditions;
import com.briberel.android.domain.repository.HomeRepository;
import com.briberel.android.domain.services.ApiInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvidesHomeRepositoryFactory implements Factory<HomeRepository> {
  private final Provider<ApiInterface> apiInterfaceProvider;

  public AppModule_ProvidesHomeRepositoryFactory(Provider<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  @Override
  public HomeRepository get() {
    // Nothing is memoized, so repeated calls repeat both the provider lookup and the module call.
    return providesHomeRepository(apiInterfaceProvider.get());
  }

  public static AppModule_ProvidesHomeRepositoryFactory create(
      Provider<ApiInterface> apiInterfaceProvider) {
    return new AppModule_ProvidesHomeRepositoryFactory(apiInterfaceProvider);
  }

  public static HomeRepository providesHomeRepository(ApiInterface apiInterface) {
    HomeRepository repository = AppModule.INSTANCE.providesHomeRepository(apiInterface);
    // A module method returning null causes a NullPointerException at this point.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
