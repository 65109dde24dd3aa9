/*
 * Dagger factory for GetPlaceResourcesUseCase. Each get call fetches a GetPlacesDataSource from
 * its provider and builds a new use case around it through newInstance.
 */
package gal.xunta.arcamino.domain.usecases;

import dagger.internal.Factory;

import gal.xunta.arcamino.data.datasource.GetPlacesDataSource;

import javax.inject.Provider;

public final class GetPlaceResourcesUseCase_Factory implements Factory<GetPlaceResourcesUseCase> {
  private final Provider<GetPlacesDataSource> getPlacesDataSourceProvider;

  public GetPlaceResourcesUseCase_Factory(
      Provider<GetPlacesDataSource> getPlacesDataSourceProvider) {
    this.getPlacesDataSourceProvider = getPlacesDataSourceProvider;
  }

  @Override
  public GetPlaceResourcesUseCase get() {
    return newInstance(getPlacesDataSourceProvider.get());
  }

  /**
   * Stores the provider without calling it, so the data source is created lazily, on the first
   * get.
   */
  public static GetPlaceResourcesUseCase_Factory create(
      Provider<GetPlacesDataSource> getPlacesDataSourceProvider) {
    return new GetPlaceResourcesUseCase_Factory(getPlacesDataSourceProvider);
  }

  /**
   * Lets a caller with a data source already in hand skip the provider.
   */
  public static GetPlaceResourcesUseCase newInstance(
      GetPlacesDataSource getPlacesDataSource) {
    return new GetPlaceResourcesUseCase(getPlacesDataSource);
  }
}
