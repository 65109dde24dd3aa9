/*
 * Registers AboutViewModel with Hilt's view model lookup in two parts. BindsModule puts the
 * instance into a map keyed by the class's fully qualified name. KeyModule adds that same name to
 * a key set. The two string literals are identical, and a change to one belongs in the other.
 */
package gal.xunta.arcamino.view.about;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AboutViewModel_HiltModules {
  private AboutViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("gal.xunta.arcamino.view.about.AboutViewModel")
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(AboutViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "gal.xunta.arcamino.view.about.AboutViewModel";
    }
  }
}
