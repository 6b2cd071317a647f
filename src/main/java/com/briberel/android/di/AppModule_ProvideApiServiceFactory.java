package com.briberel.android.di;

import retrofit2.Retrofit;

import dagger.internal.Preconditions;
import com.briberel.android.domain.services.ApiInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies ApiInterface built from whatever Retrofit retrofitProvider returns; only the
 * provider is stored.
 */
public final class AppModule_ProvideApiServiceFactory implements Factory<ApiInterface> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideApiServiceFactory(Provider<Retrofit> retrofitProvider) {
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
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideApiServiceFactory(retrofitProvider);
  }

  /**
   * Static so a caller holding a Retrofit can skip the factory.
   */
  public static ApiInterface provideApiService(Retrofit retrofit) {
    ApiInterface apiInterface = AppModule.INSTANCE.provideApiService(retrofit);
    Preconditions.checkNotNullFromProvides(apiInterface);
    return apiInterface;
  }
}
