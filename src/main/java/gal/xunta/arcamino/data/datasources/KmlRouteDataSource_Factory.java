/*
 * Supplies KmlRouteDataSource objects to Dagger, resolving AppPrefs from the stored provider
 * inside get() and passing it through newInstance, so a new data source is built per call.
 */
package gal.xunta.arcamino.data.datasources;

import dagger.internal.Factory;

import gal.xunta.arcamino.common.utils.AppPrefs;

import javax.inject.Provider;

public final class KmlRouteDataSource_Factory implements Factory<KmlRouteDataSource> {
  private final Provider<AppPrefs> userPrefsProvider;

  public KmlRouteDataSource_Factory(Provider<AppPrefs> userPrefsProvider) {
    this.userPrefsProvider = userPrefsProvider;
  }

  @Override
  public KmlRouteDataSource get() {
    return newInstance(userPrefsProvider.get());
  }

  /**
   * Only wraps the provider; nothing is resolved until get() runs.
   */
  public static KmlRouteDataSource_Factory create(Provider<AppPrefs> userPrefsProvider) {
    return new KmlRouteDataSource_Factory(userPrefsProvider);
  }

  public static KmlRouteDataSource newInstance(AppPrefs userPrefs) {
    return new KmlRouteDataSource(userPrefs);
  }
}
