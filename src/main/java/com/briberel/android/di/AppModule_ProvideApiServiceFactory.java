package com.briberel.android.di;

import network.RetrofitInstance;

import com.google.android.gms.internal.measurement.j1_2;
import com.briberel.android.domain.services.ApiInterface;

import factory.DependencyProvider;

import provider.ViewModelCreator;

/**
 * Supplies ApiInterface built from whatever RetrofitInstance retrofitProvider returns; only the
 * provider is stored.
 */
public final class AppModule_ProvideApiServiceFactory implements DependencyProvider<ApiInterface> {
  private final ViewModelCreator<RetrofitInstance> retrofitProvider;

  public AppModule_ProvideApiServiceFactory(ViewModelCreator<RetrofitInstance> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Nothing is cached here: each call asks retrofitProvider and AppModule again.
   */
  @Override
  public ApiInterface get() {
    return provideApiService(retrofitProvider.get());
  }

  public static AppModule_ProvideApiServiceFactory create(
      ViewModelCreator<RetrofitInstance> retrofitProvider) {
    return new AppModule_ProvideApiServiceFactory(retrofitProvider);
  }

  /**
   * Static so a caller holding a RetrofitInstance can skip the factory.
   */
  public static ApiInterface provideApiService(RetrofitInstance retrofit) {
    ApiInterface apiInterface = AppModule.INSTANCE.provideApiService(retrofit);
    j1_2.i(apiInterface);
    return apiInterface;
  }
}
