/*
 * Supplies an OkHttpClient.Builder to Dagger with no dependencies. create() always returns one
 * shared factory, and each get() calls NetworkModule.INSTANCE.provideHttpClientBuilder again,
 * rejecting a null result.
 */
package gal.xunta.arcamino.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  @Override
  public OkHttpClient.Builder get() {
    return provideHttpClientBuilder();
  }

  public static NetworkModule_ProvideHttpClientBuilderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OkHttpClient.Builder provideHttpClientBuilder() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideHttpClientBuilder());
  }

  /**
   * The JVM initialises this holder class once and thread-safely, on the first access from
   * create().
   */
  private static final class InstanceHolder {
    private static final NetworkModule_ProvideHttpClientBuilderFactory INSTANCE = new NetworkModule_ProvideHttpClientBuilderFactory();
  }
}
