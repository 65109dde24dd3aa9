/*
 * Dagger factory for GetRouteUseCase. get pulls a GetRouteFromKmlDataSource from the provider on
 * every call and wraps it in a new use case, so repeated calls never return the same instance.
 */
package gal.xunta.arcamino.domain.usecases;

import dagger.internal.Factory;

import gal.xunta.arcamino.data.datasources.GetRouteFromKmlDataSource;

import javax.inject.Provider;

public final class GetRouteUseCase_Factory implements Factory<GetRouteUseCase> {
  private final Provider<GetRouteFromKmlDataSource> getRouteFromKmlDataSourceProvider;

  public GetRouteUseCase_Factory(
      Provider<GetRouteFromKmlDataSource> getRouteFromKmlDataSourceProvider) {
    this.getRouteFromKmlDataSourceProvider = getRouteFromKmlDataSourceProvider;
  }

  @Override
  public GetRouteUseCase get() {
    return newInstance(getRouteFromKmlDataSourceProvider.get());
  }

  /**
   * Captures the provider only; no data source is obtained until get runs.
   */
  public static GetRouteUseCase_Factory create(
      Provider<GetRouteFromKmlDataSource> getRouteFromKmlDataSourceProvider) {
    return new GetRouteUseCase_Factory(getRouteFromKmlDataSourceProvider);
  }

  /**
   * Builds the use case from an existing data source, bypassing the provider.
   */
  public static GetRouteUseCase newInstance(
      GetRouteFromKmlDataSource getRouteFromKmlDataSource) {
    return new GetRouteUseCase(getRouteFromKmlDataSource);
  }
}
