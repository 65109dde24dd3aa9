/*
 * Supplies a DirectoryAccessor to Dagger. get() takes a Context from the injected provider and
 * hands it to the static provideDirectoryAccessor, which delegates to AppModule.INSTANCE. Each
 * get() repeats both calls.
 */
package gal.xunta.arcamino.common.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gal.xunta.arcamino.common.di.accessors.DirectoryAccessor;

import javax.inject.Provider;

public final class AppModule_ProvideDirectoryAccessorFactory implements Factory<DirectoryAccessor> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideDirectoryAccessorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DirectoryAccessor get() {
    return provideDirectoryAccessor(contextProvider.get());
  }

  public static AppModule_ProvideDirectoryAccessorFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideDirectoryAccessorFactory(contextProvider);
  }

  public static DirectoryAccessor provideDirectoryAccessor(Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so no
    // caller ever receives a null accessor.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDirectoryAccessor(context));
  }
}
