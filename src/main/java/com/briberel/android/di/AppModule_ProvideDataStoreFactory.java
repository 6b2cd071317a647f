/*
 * Builds an IPreferenceDataStore from a Context. get() pulls the Context from contextProvider, and
 * the static provideDataStore passes it to AppModule.INSTANCE.provideDataStore, returning the
 * store only once it is known to be non-null.
 */
package com.briberel.android.di;

import android.content.Context;

import dagger.internal.Preconditions;
import com.briberel.android.data.datastore.IPreferenceDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvideDataStoreFactory implements Factory<IPreferenceDataStore> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideDataStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IPreferenceDataStore get() {
    // Each call reaches the module again; this class keeps no store of its own between calls.
    return provideDataStore(contextProvider.get());
  }

  public static AppModule_ProvideDataStoreFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideDataStoreFactory(contextProvider);
  }

  public static IPreferenceDataStore provideDataStore(Context context) {
    IPreferenceDataStore store = AppModule.INSTANCE.provideDataStore(context);
    Preconditions.checkNotNullFromProvides(store);
    return store;
  }
}
