/*
 * Assembles the OkHttpClient. get() obtains an AuthorizationInterceptorKPN and a StethoInterceptor
 * from their two providers and passes both to the static providesOkHttpClient, which forwards them
 * to AppModule.INSTANCE and refuses a null client. Both providers are queried on every get(), and
 * the module is asked for a client each time, since this factory keeps no result.
 */
package com.briberel.android.di;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import dagger.internal.Preconditions;
import com.briberel.android.domain.AuthorizationInterceptorKPN;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Combines the authorization and Stetho interceptors into one OkHttpClient; both providers are
 * needed and neither result is kept.
 */
public final class AppModule_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<AuthorizationInterceptorKPN> authorizationInterceptorProvider;

  private final Provider<StethoInterceptor> stethoInterceptorProvider;

  public AppModule_ProvidesOkHttpClientFactory(
      Provider<AuthorizationInterceptorKPN> authorizationInterceptorProvider,
      Provider<StethoInterceptor> stethoInterceptorProvider) {
    this.authorizationInterceptorProvider = authorizationInterceptorProvider;
    this.stethoInterceptorProvider = stethoInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates arguments left to right, so the authorization interceptor is fetched before
    // the Stetho one; the module receives them by position, so swapping the order here would
    // mismatch the parameters.
    return providesOkHttpClient(authorizationInterceptorProvider.get(), stethoInterceptorProvider.get());
  }

  public static AppModule_ProvidesOkHttpClientFactory create(
      Provider<AuthorizationInterceptorKPN> authorizationInterceptorProvider,
      Provider<StethoInterceptor> stethoInterceptorProvider) {
    return new AppModule_ProvidesOkHttpClientFactory(authorizationInterceptorProvider, stethoInterceptorProvider);
  }

  public static OkHttpClient providesOkHttpClient(AuthorizationInterceptorKPN authorizationInterceptor,
      StethoInterceptor stethoInterceptor) {
    OkHttpClient client = AppModule.INSTANCE.providesOkHttpClient(authorizationInterceptor, stethoInterceptor);
    // A null from the module throws NullPointerException, so injection sites never receive a
    // missing client.
    Preconditions.checkNotNullFromProvides(client);
    return client;
  }
}
