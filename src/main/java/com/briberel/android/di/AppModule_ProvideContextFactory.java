package com.briberel.android.di;

import android.content.Context;

import com.google.android.gms.internal.measurement.j1_2;

import factory.DependencyProvider;

import provider.ViewModelCreator;

/**
 * The result is whatever AppModule.provideContext returns, which need not be the Context that
 * contextProvider gave.
 */
public final class AppModule_ProvideContextFactory implements DependencyProvider<Context> {
  private final ViewModelCreator<Context> contextProvider;

  public AppModule_ProvideContextFactory(ViewModelCreator<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * contextProvider is asked again on every call.
   */
  @Override
  public Context get() {
    return provideContext(contextProvider.get());
  }

  public static AppModule_ProvideContextFactory create(ViewModelCreator<Context> contextProvider) {
    return new AppModule_ProvideContextFactory(contextProvider);
  }

  public static Context provideContext(Context context) {
    Context providedContext = AppModule.INSTANCE.provideContext(context);
    j1_2.i(providedContext);
    return providedContext;
  }
}
