/*
 * Builds the ReferralRepository. get() obtains an ApiInterface from apiInterfaceProvider, and the
 * static providesReferralRepository forwards it to AppModule.INSTANCE and enforces that the result
 * is non-null.
 */
package com.briberel.android.di;

import dagger.internal.Preconditions;
import com.briberel.android.domain.repository.ReferralRepository;
import com.briberel.android.domain.services.ApiInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvidesReferralRepositoryFactory implements Factory<ReferralRepository> {
  private final Provider<ApiInterface> apiInterfaceProvider;

  public AppModule_ProvidesReferralRepositoryFactory(
      Provider<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  @Override
  public ReferralRepository get() {
    // The ApiInterface is fetched on every call, and the repository produced is not retained by
    // the factory.
    return providesReferralRepository(apiInterfaceProvider.get());
  }

  public static AppModule_ProvidesReferralRepositoryFactory create(
      Provider<ApiInterface> apiInterfaceProvider) {
    return new AppModule_ProvidesReferralRepositoryFactory(apiInterfaceProvider);
  }

  public static ReferralRepository providesReferralRepository(ApiInterface apiInterface) {
    ReferralRepository repository = AppModule.INSTANCE.providesReferralRepository(apiInterface);
    // A module method that returns null makes this check throw instead of handing null to the
    // caller.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
