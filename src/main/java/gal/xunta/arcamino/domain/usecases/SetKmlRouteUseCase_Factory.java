/*
 * Dagger factory for SetKmlRouteUseCase. Each get call takes a KmlRouteDataSource from the
 * provider and returns a new use case wrapping it.
 */
package gal.xunta.arcamino.domain.usecases;

import dagger.internal.Factory;

import gal.xunta.arcamino.data.datasources.KmlRouteDataSource;

import javax.inject.Provider;

public final class SetKmlRouteUseCase_Factory implements Factory<SetKmlRouteUseCase> {
  private final Provider<KmlRouteDataSource> kmlRouteDataSourceProvider;

  public SetKmlRouteUseCase_Factory(Provider<KmlRouteDataSource> kmlRouteDataSourceProvider) {
    this.kmlRouteDataSourceProvider = kmlRouteDataSourceProvider;
  }

  @Override
  public SetKmlRouteUseCase get() {
    return newInstance(kmlRouteDataSourceProvider.get());
  }

  /**
   * Keeps the provider unresolved until get is called.
   */
  public static SetKmlRouteUseCase_Factory create(
      Provider<KmlRouteDataSource> kmlRouteDataSourceProvider) {
    return new SetKmlRouteUseCase_Factory(kmlRouteDataSourceProvider);
  }

  /**
   * Builds the use case from a given data source without going through the provider.
   */
  public static SetKmlRouteUseCase newInstance(KmlRouteDataSource kmlRouteDataSource) {
    return new SetKmlRouteUseCase(kmlRouteDataSource);
  }
}
