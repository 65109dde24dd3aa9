/*
 * Supplies a ResourcesAccessor to Dagger. Each get() fetches a fresh Context from the injected
 * provider and passes it to provideResourcesAccessor, which calls AppModule.INSTANCE. create()
 * only wraps the provider and builds nothing yet.
 */
package gal.xunta.arcamino.common.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gal.xunta.arcamino.common.di.accessors.ResourcesAccessor;

import javax.inject.Provider;

public final class AppModule_ProvideResourcesAccessorFactory implements Factory<ResourcesAccessor> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideResourcesAccessorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourcesAccessor get() {
    return provideResourcesAccessor(contextProvider.get());
  }

  public static AppModule_ProvideResourcesAccessorFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideResourcesAccessorFactory(contextProvider);
  }

  public static ResourcesAccessor provideResourcesAccessor(Context context) {
    // A null result from the module is turned into a NullPointerException here instead of reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideResourcesAccessor(context));
  }
}
