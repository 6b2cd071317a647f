package com.briberel.android.di;

import retrofit2.Retrofit;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a Retrofit on top of whatever OkHttpClient okHttpClientProvider returns at the time
 * of each get().
 */
public final class AppModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public AppModule_ProvideRetrofitFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Each call queries the client provider and AppModule.provideRetrofit again.
   */
  @Override
  public Retrofit get() {
    return provideRetrofit(okHttpClientProvider.get());
  }

  public static AppModule_ProvideRetrofitFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AppModule_ProvideRetrofitFactory(okHttpClientProvider);
  }

  /**
   * Static form for callers that already hold an OkHttpClient.
   */
  public static Retrofit provideRetrofit(OkHttpClient okHttpClient) {
    Retrofit retrofit = AppModule.INSTANCE.provideRetrofit(okHttpClient);
    Preconditions.checkNotNullFromProvides(retrofit);
    return retrofit;
  }
}
