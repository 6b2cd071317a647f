/*
 * Passes a Context through AppModule.provideContext. get() reads contextProvider, and the static
 * provideContext forwards that value to the module and enforces that the result is non-null.
 */
package com.briberel.android.di;

import android.content.Context;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvideContextFactory implements Factory<Context> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Context get() {
    return provideContext(contextProvider.get());
  }

  public static AppModule_ProvideContextFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideContextFactory(contextProvider);
  }

  public static Context provideContext(Context context) {
    Context providedContext = AppModule.INSTANCE.provideContext(context);
    // A null from the module becomes a NullPointerException here, so an injected Context is never
    // null.
    Preconditions.checkNotNullFromProvides(providedContext);
    return providedContext;
  }
}
