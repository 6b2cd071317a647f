/*
 * Provides a UserPreferenceRepository built from the API interface. get() reads an ApiInterface
 * from apiInterfaceProvider, and the static providesOutletPreferencesRepository passes it to
 * AppModule.INSTANCE and returns the result only after a non-null check.
 */
package com.briberel.android.di;

import dagger.internal.Preconditions;
import com.briberel.android.domain.repository.UserPreferenceRepository;
import com.briberel.android.domain.services.ApiInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvidesOutletPreferencesRepositoryFactory implements Factory<UserPreferenceRepository> {
  private final Provider<ApiInterface> apiInterfaceProvider;

  public AppModule_ProvidesOutletPreferencesRepositoryFactory(
      Provider<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  @Override
  public UserPreferenceRepository get() {
    // The factory stores no repository, so each get() triggers a fresh provider lookup and a new
    // call into the module.
    return providesOutletPreferencesRepository(apiInterfaceProvider.get());
  }

  public static AppModule_ProvidesOutletPreferencesRepositoryFactory create(
      Provider<ApiInterface> apiInterfaceProvider) {
    return new AppModule_ProvidesOutletPreferencesRepositoryFactory(apiInterfaceProvider);
  }

  public static UserPreferenceRepository providesOutletPreferencesRepository(
      ApiInterface apiInterface) {
    UserPreferenceRepository repository = AppModule.INSTANCE.providesOutletPreferencesRepository(apiInterface);
    // A null result is converted into a NullPointerException, so the returned
    // UserPreferenceRepository is never null.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
