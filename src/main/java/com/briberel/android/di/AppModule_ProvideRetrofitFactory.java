package com.briberel.android.di;

import network.RetrofitInstance;

import com.google.android.gms.internal.measurement.j1_2;

import httpclient.HttpClient;

import factory.DependencyProvider;

import provider.ViewModelCreator;

/**
 * Builds a RetrofitInstance on top of whatever HttpClient okHttpClientProvider returns at the time
 * of each get().
 */
public final class AppModule_ProvideRetrofitFactory implements DependencyProvider<RetrofitInstance> {
  private final ViewModelCreator<HttpClient> okHttpClientProvider;

  public AppModule_ProvideRetrofitFactory(ViewModelCreator<HttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Each call queries the client provider and AppModule.provideRetrofit again.
   */
  @Override
  public RetrofitInstance get() {
    return provideRetrofit(okHttpClientProvider.get());
  }

  public static AppModule_ProvideRetrofitFactory create(
      ViewModelCreator<HttpClient> okHttpClientProvider) {
    return new AppModule_ProvideRetrofitFactory(okHttpClientProvider);
  }

  /**
   * Static form for callers that already hold an HttpClient.
   */
  public static RetrofitInstance provideRetrofit(HttpClient okHttpClient) {
    RetrofitInstance retrofit = AppModule.INSTANCE.provideRetrofit(okHttpClient);
    j1_2.i(retrofit);
    return retrofit;
  }
}
