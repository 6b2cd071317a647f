package com.briberel.android.di;

import com.google.android.gms.internal.measurement.j1_2;
import com.briberel.android.domain.repository.UserPreferenceRepository;
import com.briberel.android.domain.services.ApiInterface;

import factory.DependencyProvider;

import provider.ViewModelCreator;

/**
 * The method names say outlet preferences, but the type produced is UserPreferenceRepository,
 * built from the ApiInterface that apiInterfaceProvider returns.
 */
public final class AppModule_ProvidesOutletPreferencesRepositoryFactory implements DependencyProvider<UserPreferenceRepository> {
  private final ViewModelCreator<ApiInterface> apiInterfaceProvider;

  public AppModule_ProvidesOutletPreferencesRepositoryFactory(
      ViewModelCreator<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  /**
   * Each call fetches a fresh ApiInterface and calls AppModule again; no repository is kept here.
   */
  @Override
  public UserPreferenceRepository get() {
    return providesOutletPreferencesRepository(apiInterfaceProvider.get());
  }

  public static AppModule_ProvidesOutletPreferencesRepositoryFactory create(
      ViewModelCreator<ApiInterface> apiInterfaceProvider) {
    return new AppModule_ProvidesOutletPreferencesRepositoryFactory(apiInterfaceProvider);
  }

  /**
   * Static for callers that already hold an ApiInterface.
   */
  public static UserPreferenceRepository providesOutletPreferencesRepository(
      ApiInterface apiInterface) {
    UserPreferenceRepository repository = AppModule.INSTANCE.providesOutletPreferencesRepository(apiInterface);
    j1_2.i(repository);
    return repository;
  }
}
