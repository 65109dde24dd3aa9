/*
 * Supplies ArFarMaxDrawnDistanceDataSource objects to Dagger, taking the AppPrefs they need from a
 * provider; create builds the factory and get() constructs a fresh data source on each call
 * through newInstance.
 */
package gal.xunta.arcamino.data.datasources;

import dagger.internal.Factory;

import gal.xunta.arcamino.common.utils.AppPrefs;

import javax.inject.Provider;

public final class ArFarMaxDrawnDistanceDataSource_Factory implements Factory<ArFarMaxDrawnDistanceDataSource> {
  private final Provider<AppPrefs> userPrefsProvider;

  public ArFarMaxDrawnDistanceDataSource_Factory(Provider<AppPrefs> userPrefsProvider) {
    this.userPrefsProvider = userPrefsProvider;
  }

  @Override
  public ArFarMaxDrawnDistanceDataSource get() {
    return newInstance(userPrefsProvider.get());
  }

  public static ArFarMaxDrawnDistanceDataSource_Factory create(
      Provider<AppPrefs> userPrefsProvider) {
    return new ArFarMaxDrawnDistanceDataSource_Factory(userPrefsProvider);
  }

  /**
   * Lets callers that already hold AppPrefs build the data source without a provider.
   */
  public static ArFarMaxDrawnDistanceDataSource newInstance(AppPrefs userPrefs) {
    return new ArFarMaxDrawnDistanceDataSource(userPrefs);
  }
}
