package gal.xunta.arcamino.view.settings;

import dagger.hilt.internal.UnsafeCasts;
import gal.xunta.arcamino.view.common.base.EntryPointFragment;

/**
 * The base class Hilt's Gradle plugin would generate for {@link SettingsFragment}.
 */
public abstract class Hilt_SettingsFragment extends EntryPointFragment {

  @Override
  protected void inject(Object component) {
    ((SettingsFragment_GeneratedInjector) component).injectSettingsFragment(UnsafeCasts.<SettingsFragment>unsafeCast(this));
  }
}
