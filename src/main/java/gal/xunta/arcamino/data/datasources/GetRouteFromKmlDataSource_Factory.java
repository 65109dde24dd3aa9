/*
 * Supplies GetRouteFromKmlDataSource objects to Dagger from two providers, one for the
 * DirectoryAccessor and one for AppPrefs. get() resolves both providers and hands them to
 * newInstance, which calls the constructor, so each get() yields a new instance.
 */
package gal.xunta.arcamino.data.datasources;

import dagger.internal.Factory;

import gal.xunta.arcamino.common.di.accessors.DirectoryAccessor;
import gal.xunta.arcamino.common.utils.AppPrefs;

import javax.inject.Provider;

public final class GetRouteFromKmlDataSource_Factory implements Factory<GetRouteFromKmlDataSource> {
  private final Provider<DirectoryAccessor> directoryAccessorProvider;

  private final Provider<AppPrefs> appPrefsProvider;

  public GetRouteFromKmlDataSource_Factory(
      Provider<DirectoryAccessor> directoryAccessorProvider,
      Provider<AppPrefs> appPrefsProvider) {
    this.directoryAccessorProvider = directoryAccessorProvider;
    this.appPrefsProvider = appPrefsProvider;
  }

  @Override
  public GetRouteFromKmlDataSource get() {
    // Both dependencies are resolved afresh on each call, the directory accessor first and then
    // the prefs.
    return newInstance(directoryAccessorProvider.get(), appPrefsProvider.get());
  }

  public static GetRouteFromKmlDataSource_Factory create(
      Provider<DirectoryAccessor> directoryAccessorProvider,
      Provider<AppPrefs> appPrefsProvider) {
    return new GetRouteFromKmlDataSource_Factory(directoryAccessorProvider, appPrefsProvider);
  }

  /**
   * Static entry point for building the data source from dependencies that are already resolved.
   */
  public static GetRouteFromKmlDataSource newInstance(DirectoryAccessor directoryAccessor,
      AppPrefs appPrefs) {
    return new GetRouteFromKmlDataSource(directoryAccessor, appPrefs);
  }
}
