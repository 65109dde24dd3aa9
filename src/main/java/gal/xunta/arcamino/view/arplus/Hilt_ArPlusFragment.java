package gal.xunta.arcamino.view.arplus;

import dagger.hilt.internal.UnsafeCasts;
import gal.xunta.arcamino.view.common.base.EntryPointFragment;

/**
 * The base class Hilt's Gradle plugin would generate for {@link ArPlusFragment}.
 */
public abstract class Hilt_ArPlusFragment extends EntryPointFragment {

  @Override
  protected void inject(Object component) {
    ((ArPlusFragment_GeneratedInjector) component).injectArPlusFragment(UnsafeCasts.<ArPlusFragment>unsafeCast(this));
  }
}
