/*
 * Supplies the StethoInterceptor from AppModule, which takes no inputs, so the factory holds no
 * state and create() hands out one shared factory instance.
 */
package com.briberel.android.di;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class AppModule_ProvideStethoInterceptorFactory implements Factory<StethoInterceptor> {
  @Override
  public StethoInterceptor get() {
    return provideStethoInterceptor();
  }

  public static AppModule_ProvideStethoInterceptorFactory create() {
    // The holder class is initialized only when first touched, so the shared factory is built
    // lazily and exactly once by JVM class initialization.
    return AppModule_ProvideStethoInterceptorFactory.InstanceHolder.INSTANCE;
  }

  public static StethoInterceptor provideStethoInterceptor() {
    StethoInterceptor interceptor = AppModule.INSTANCE.provideStethoInterceptor();
    // Throws NullPointerException if the module returns null instead of passing it on.
    Preconditions.checkNotNullFromProvides(interceptor);
    return interceptor;
  }

  public static final class InstanceHolder {
    private static final AppModule_ProvideStethoInterceptorFactory INSTANCE = new AppModule_ProvideStethoInterceptorFactory();

    private InstanceHolder() {}
  }
}
