/*
 * Provides the resource accessor, the directory accessor and the app preferences. Each is built
 * from the application context and created once for the whole application.
 */
package gal.xunta.arcamino.common.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import gal.xunta.arcamino.common.di.accessors.DirectoryAccessor
import gal.xunta.arcamino.common.di.accessors.ResourcesAccessor
import gal.xunta.arcamino.common.utils.AppPrefs
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun provideResourcesAccessor(@ApplicationContext context: Context) = ResourcesAccessor(context)

    @Provides
    @Singleton
    fun provideDirectoryAccessor(@ApplicationContext context: Context) = DirectoryAccessor(context)

    @Provides
    @Singleton
    fun provideUserPreferences(@ApplicationContext context: Context) = AppPrefs(context)
}
