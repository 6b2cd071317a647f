package com.briberel.android.di;

import com.google.android.gms.internal.measurement.j1_2;
import com.briberel.android.domain.repository.OnBoardingRespository;
import com.briberel.android.domain.services.ApiInterface;

import factory.DependencyProvider;

import provider.ViewModelCreator;

/**
 * Builds the OnBoardingRespository from the ApiInterface that apiInterfaceProvider returns; only
 * the provider is stored.
 */
public final class AppModule_ProvidesOnBoardingRepositoryFactory implements DependencyProvider<OnBoardingRespository> {
  private final ViewModelCreator<ApiInterface> apiInterfaceProvider;

  public AppModule_ProvidesOnBoardingRepositoryFactory(
      ViewModelCreator<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  /**
   * Each call fetches a fresh ApiInterface and calls AppModule again, so no repository is kept
   * across calls here.
   */
  @Override
  public OnBoardingRespository get() {
    return providesOnBoardingRepository(apiInterfaceProvider.get());
  }

  public static AppModule_ProvidesOnBoardingRepositoryFactory create(
      ViewModelCreator<ApiInterface> apiInterfaceProvider) {
    return new AppModule_ProvidesOnBoardingRepositoryFactory(apiInterfaceProvider);
  }

  /**
   * Static for callers that already hold an ApiInterface.
   */
  public static OnBoardingRespository providesOnBoardingRepository(ApiInterface apiInterface) {
    OnBoardingRespository repository = AppModule.INSTANCE.providesOnBoardingRepository(apiInterface);
    j1_2.i(repository);
    return repository;
  }
}
