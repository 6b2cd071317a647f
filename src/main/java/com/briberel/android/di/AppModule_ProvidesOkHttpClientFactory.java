package com.briberel.android.di;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.android.gms.internal.measurement.j1_2;
import com.briberel.android.domain.AuthorizationInterceptorKPN;

import httpclient.HttpClient;

import factory.DependencyProvider;

import provider.ViewModelCreator;

/**
 * Combines the authorization and Stetho interceptors into one HttpClient; both providers are
 * needed and neither result is kept.
 */
public final class AppModule_ProvidesOkHttpClientFactory implements DependencyProvider<HttpClient> {
  private final ViewModelCreator<AuthorizationInterceptorKPN> authorizationInterceptorProvider;

  private final ViewModelCreator<StethoInterceptor> stethoInterceptorProvider;

  public AppModule_ProvidesOkHttpClientFactory(
      ViewModelCreator<AuthorizationInterceptorKPN> authorizationInterceptorProvider,
      ViewModelCreator<StethoInterceptor> stethoInterceptorProvider) {
    this.authorizationInterceptorProvider = authorizationInterceptorProvider;
    this.stethoInterceptorProvider = stethoInterceptorProvider;
  }

  /**
   * Java evaluates arguments left to right, so the authorization provider is always queried before
   * the Stetho one on each call.
   */
  @Override
  public HttpClient get() {
    return providesOkHttpClient(authorizationInterceptorProvider.get(), stethoInterceptorProvider.get());
  }

  public static AppModule_ProvidesOkHttpClientFactory create(
      ViewModelCreator<AuthorizationInterceptorKPN> authorizationInterceptorProvider,
      ViewModelCreator<StethoInterceptor> stethoInterceptorProvider) {
    return new AppModule_ProvidesOkHttpClientFactory(authorizationInterceptorProvider, stethoInterceptorProvider);
  }

  /**
   * Argument order must match AppModule.providesOkHttpClient: authorization interceptor first,
   * Stetho second.
   */
  public static HttpClient providesOkHttpClient(AuthorizationInterceptorKPN authorizationInterceptor,
      StethoInterceptor stethoInterceptor) {
    HttpClient client = AppModule.INSTANCE.providesOkHttpClient(authorizationInterceptor, stethoInterceptor);
    j1_2.i(client);
    return client;
  }
}
