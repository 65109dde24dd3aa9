package gal.xunta.arcamino.view.main;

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
public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal MainViewModel's fully qualified name and match the string from
     * KeyModule below.
     */
    @Binds
    @IntoMap
    @StringKey("gal.xunta.arcamino.view.main.MainViewModel")
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(MainViewModel vm);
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
      return "gal.xunta.arcamino.view.main.MainViewModel";
    }
  }
}
