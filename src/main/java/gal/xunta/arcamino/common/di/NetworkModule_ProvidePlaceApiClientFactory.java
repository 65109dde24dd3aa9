/*
 * Supplies a TurGaliciaApiClient to Dagger. get() takes a Retrofit from the injected provider and
 * passes it to providePlaceApiClient, which calls NetworkModule.INSTANCE and rejects a null
 * result.
 */
package gal.xunta.arcamino.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gal.xunta.arcamino.data.api.TurGaliciaApiClient;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidePlaceApiClientFactory implements Factory<TurGaliciaApiClient> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidePlaceApiClientFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TurGaliciaApiClient get() {
    return providePlaceApiClient(retrofitProvider.get());
  }

  public static NetworkModule_ProvidePlaceApiClientFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidePlaceApiClientFactory(retrofitProvider);
  }

  /**
   * Being static, this can be called directly with a Retrofit, bypassing the provider.
   * checkNotNullFromProvides still throws a NullPointerException if the module returns null.
   */
  public static TurGaliciaApiClient providePlaceApiClient(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providePlaceApiClient(retrofit));
  }
}
