/*
 * Builds GetPlacesDataSource objects for Dagger from a provider of TurGaliciaApiClient; get()
 * resolves the client from that provider and passes it through newInstance, so each call yields a
 * new data source.
 */
package gal.xunta.arcamino.data.datasource;

import dagger.internal.Factory;

import gal.xunta.arcamino.data.api.TurGaliciaApiClient;

import javax.inject.Provider;

public final class GetPlacesDataSource_Factory implements Factory<GetPlacesDataSource> {
  private final Provider<TurGaliciaApiClient> turGaliciaApiClientProvider;

  public GetPlacesDataSource_Factory(Provider<TurGaliciaApiClient> turGaliciaApiClientProvider) {
    this.turGaliciaApiClientProvider = turGaliciaApiClientProvider;
  }

  @Override
  public GetPlacesDataSource get() {
    // The client is fetched from the provider here, at call time, not when the factory is built.
    return newInstance(turGaliciaApiClientProvider.get());
  }

  public static GetPlacesDataSource_Factory create(
      Provider<TurGaliciaApiClient> turGaliciaApiClientProvider) {
    return new GetPlacesDataSource_Factory(turGaliciaApiClientProvider);
  }

  public static GetPlacesDataSource newInstance(TurGaliciaApiClient turGaliciaApiClient) {
    return new GetPlacesDataSource(turGaliciaApiClient);
  }
}
