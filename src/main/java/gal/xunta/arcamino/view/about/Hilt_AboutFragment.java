package gal.xunta.arcamino.view.about;

import dagger.hilt.internal.UnsafeCasts;
import gal.xunta.arcamino.view.common.base.EntryPointFragment;

/**
 * The base class Hilt's Gradle plugin would generate for {@link AboutFragment}.
 */
public abstract class Hilt_AboutFragment extends EntryPointFragment {

  @Override
  protected void inject(Object component) {
    ((AboutFragment_GeneratedInjector) component).injectAboutFragment(UnsafeCasts.<AboutFragment>unsafeCast(this));
  }
}
