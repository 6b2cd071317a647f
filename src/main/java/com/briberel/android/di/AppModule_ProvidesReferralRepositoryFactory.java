package com.briberel.android.di;

import com.google.android.gms.internal.measurement.j1_2;
import com.briberel.android.domain.repository.ReferralRepository;
import com.briberel.android.domain.services.ApiInterface;

import factory.DependencyProvider;

import provider.ViewModelCreator;

/**
 * Builds the ReferralRepository from the ApiInterface that apiInterfaceProvider returns; only the
 * provider is stored.
 */
public final class AppModule_ProvidesReferralRepositoryFactory implements DependencyProvider<ReferralRepository> {
  private final ViewModelCreator<ApiInterface> apiInterfaceProvider;

  public AppModule_ProvidesReferralRepositoryFactory(
      ViewModelCreator<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  /**
   * Each call fetches a fresh ApiInterface and calls AppModule again, so no repository is kept
   * across calls here.
   */
  @Override
  public ReferralRepository get() {
    return providesReferralRepository(apiInterfaceProvider.get());
  }

  public static AppModule_ProvidesReferralRepositoryFactory create(
      ViewModelCreator<ApiInterface> apiInterfaceProvider) {
    return new AppModule_ProvidesReferralRepositoryFactory(apiInterfaceProvider);
  }

  /**
   * Static for callers that already hold an ApiInterface.
   */
  public static ReferralRepository providesReferralRepository(ApiInterface apiInterface) {
    ReferralRepository repository = AppModule.INSTANCE.providesReferralRepository(apiInterface);
    j1_2.i(repository);
    return repository;
  }
}
