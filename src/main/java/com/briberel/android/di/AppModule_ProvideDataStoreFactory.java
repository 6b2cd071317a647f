package com.briberel.android.di;

import android.content.Context;

import com.google.android.gms.internal.measurement.j1_2;
import com.briberel.android.data.datastore.IPreferenceDataStore;

import factory.DependencyProvider;

import provider.ViewModelCreator;

/**
 * Each get() fetches a Context and asks AppModule for a store; whether the same store comes back
 * is decided there, not here.
 */
public final class AppModule_ProvideDataStoreFactory implements DependencyProvider<IPreferenceDataStore> {
  private final ViewModelCreator<Context> contextProvider;

  public AppModule_ProvideDataStoreFactory(ViewModelCreator<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IPreferenceDataStore get() {
    return provideDataStore(contextProvider.get());
  }

  /**
   * Returns a new factory on every call.
   */
  public static AppModule_ProvideDataStoreFactory create(ViewModelCreator<Context> contextProvider) {
    return new AppModule_ProvideDataStoreFactory(contextProvider);
  }

  public static IPreferenceDataStore provideDataStore(Context context) {
    IPreferenceDataStore store = AppModule.INSTANCE.provideDataStore(context);
    j1_2.i(store);
    return store;
  }
}
