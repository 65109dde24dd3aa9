/*
 * Dagger factory for SetArFarMaxDrawnDistanceUseCase. It takes the same
 * ArFarMaxDrawnDistanceDataSource provider type as the matching get-side factory. get fetches a
 * data source on each call and builds a fresh use case with newInstance, so sharing state with the
 * reader depends on the provider's binding.
 */
package gal.xunta.arcamino.domain.usecases;

import dagger.internal.Factory;

import gal.xunta.arcamino.data.datasources.ArFarMaxDrawnDistanceDataSource;

import javax.inject.Provider;

public final class SetArFarMaxDrawnDistanceUseCase_Factory implements Factory<SetArFarMaxDrawnDistanceUseCase> {
  private final Provider<ArFarMaxDrawnDistanceDataSource> arFarMaxDrawnDistanceDataSourceProvider;

  public SetArFarMaxDrawnDistanceUseCase_Factory(
      Provider<ArFarMaxDrawnDistanceDataSource> arFarMaxDrawnDistanceDataSourceProvider) {
    this.arFarMaxDrawnDistanceDataSourceProvider = arFarMaxDrawnDistanceDataSourceProvider;
  }

  @Override
  public SetArFarMaxDrawnDistanceUseCase get() {
    return newInstance(arFarMaxDrawnDistanceDataSourceProvider.get());
  }

  /**
   * Only stores the provider; resolution is deferred to get.
   */
  public static SetArFarMaxDrawnDistanceUseCase_Factory create(
      Provider<ArFarMaxDrawnDistanceDataSource> arFarMaxDrawnDistanceDataSourceProvider) {
    return new SetArFarMaxDrawnDistanceUseCase_Factory(arFarMaxDrawnDistanceDataSourceProvider);
  }

  /**
   * Direct construction from a data source the caller already holds.
   */
  public static SetArFarMaxDrawnDistanceUseCase newInstance(
      ArFarMaxDrawnDistanceDataSource arFarMaxDrawnDistanceDataSource) {
    return new SetArFarMaxDrawnDistanceUseCase(arFarMaxDrawnDistanceDataSource);
  }
}
