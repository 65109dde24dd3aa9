/*
 * Exposes the PlaceDetailViewModel key string from KeyModule as a Factory: create returns one
 * shared instance held in a lazily loaded holder class, and get and provide return the key after a
 * null check.
 */
package gal.xunta.arcamino.view.placedetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("deprecation")
public final class PlaceDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PlaceDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PlaceDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PlaceDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlaceDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
