/*
 * Creates the OnBoardingRespository. get() pulls an ApiInterface from apiInterfaceProvider, and
 * the static providesOnBoardingRepository delegates to AppModule.INSTANCE and verifies that the
 * returned repository is not null.
 */
package com.briberel.android.di;

import dagger.internal.Preconditions;
import com.briberel.android.domain.repository.OnBoardingRespository;
import com.briberel.android.domain.services.ApiInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvidesOnBoardingRepositoryFactory implements Factory<OnBoardingRespository> {
  private final Provider<ApiInterface> apiInterfaceProvider;

  public AppModule_ProvidesOnBoardingRepositoryFactory(
      Provider<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  @Override
  public OnBoardingRespository get() {
    // Each call repeats the provider lookup and the module call; no repository is held between
    // calls.
    return providesOnBoardingRepository(apiInterfaceProvider.get());
  }

  public static AppModule_ProvidesOnBoardingRepositoryFactory create(
      Provider<ApiInterface> apiInterfaceProvider) {
    return new AppModule_ProvidesOnBoardingRepositoryFactory(apiInterfaceProvider);
  }

  public static OnBoardingRespository providesOnBoardingRepository(ApiInterface apiInterface) {
    OnBoardingRespository repository = AppModule.INSTANCE.providesOnBoardingRepository(apiInterface);
    // If the module returns null, Dagger's check throws NullPointerException here rather than
    // injecting null.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
