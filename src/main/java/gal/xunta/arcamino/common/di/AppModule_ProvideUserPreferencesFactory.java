/*
 * Supplies AppPrefs to Dagger. get() pulls a Context from the injected provider and passes it to
 * provideUserPreferences, which calls AppModule.INSTANCE on every call.
 */
package gal.xunta.arcamino.common.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gal.xunta.arcamino.common.utils.AppPrefs;

import javax.inject.Provider;

public final class AppModule_ProvideUserPreferencesFactory implements Factory<AppPrefs> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideUserPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppPrefs get() {
    return provideUserPreferences(contextProvider.get());
  }

  public static AppModule_ProvideUserPreferencesFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideUserPreferencesFactory(contextProvider);
  }

  public static AppPrefs provideUserPreferences(Context context) {
    // Being static, this can be called directly with any Context, bypassing the provider. The null
    // check still throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideUserPreferences(context));
  }
}
