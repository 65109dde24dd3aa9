package gal.xunta.arcamino.view.placedetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * A metadata that stores the {@link dagger.hilt.android.internal.lifecycle.HiltViewModelFactory}
 * assisted injection keys. This is an internal class and should not be used outside of generated
 * Hilt code.
 */
public final class PlaceDetailViewModel_HiltModules {
  private PlaceDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Key must equal PlaceDetailViewModel's fully qualified name and match KeyModule's string.
     */
    @Binds
    @IntoMap
    @StringKey("gal.xunta.arcamino.view.placedetail.PlaceDetailViewModel")
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(PlaceDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same key to the set of known ViewModel keys.
     */
    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "gal.xunta.arcamino.view.placedetail.PlaceDetailViewModel";
    }
  }
}
