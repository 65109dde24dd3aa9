/*
 * Builds the HTTP stack for the TurGalicia API. An OkHttp builder feeds a single Retrofit
 * instance, which uses Moshi conversion and the build-config base URL, and that Retrofit creates
 * the API client interface.
 */
package gal.xunta.arcamino.common.di

import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import gal.xunta.arcamino.BuildConfig
import gal.xunta.arcamino.data.api.TurGaliciaApiClient
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * This binding has no scope, so each request gets a fresh builder; the singleton Retrofit
     * builds its client from one of them only once.
     */
    @Provides
    fun provideHttpClientBuilder(): OkHttpClient.Builder = OkHttpClient.Builder()

    @Provides
    @Singleton
    fun providePlaceRetrofit(httpClient: OkHttpClient.Builder): Retrofit = Retrofit.Builder()
        .baseUrl(BuildConfig.BASE_URL_TURGALICIA)
        .client(httpClient.build())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
        .build()

    @Provides
    @Singleton
    fun providePlaceApiClient(retrofit: Retrofit): TurGaliciaApiClient =
        retrofit.create(TurGaliciaApiClient::class.java)
}
