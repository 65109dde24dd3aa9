/*
 * Turns an OkHttpClient.Builder into a Retrofit for Dagger. get() fetches a builder from the
 * injected provider and hands it to NetworkModule.INSTANCE.providePlaceRetrofit, whose result must
 * not be null.
 */
package gal.xunta.arcamino.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidePlaceRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient.Builder> httpClientProvider;

  public NetworkModule_ProvidePlaceRetrofitFactory(Provider<OkHttpClient.Builder> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public Retrofit get() {
    return providePlaceRetrofit(httpClientProvider.get());
  }

  public static NetworkModule_ProvidePlaceRetrofitFactory create(
      Provider<OkHttpClient.Builder> httpClientProvider) {
    return new NetworkModule_ProvidePlaceRetrofitFactory(httpClientProvider);
  }

  /**
   * Callable directly with any builder, bypassing the provider. checkNotNullFromProvides throws a
   * NullPointerException when the module returns null.
   */
  public static Retrofit providePlaceRetrofit(OkHttpClient.Builder httpClient) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providePlaceRetrofit(httpClient));
  }
}
