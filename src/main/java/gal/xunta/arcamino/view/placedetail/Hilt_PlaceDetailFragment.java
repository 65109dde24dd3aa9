package gal.xunta.arcamino.view.placedetail;

import dagger.hilt.internal.UnsafeCasts;
import gal.xunta.arcamino.view.common.base.EntryPointFragment;

/**
 * The base class Hilt's Gradle plugin would generate for {@link PlaceDetailFragment}.
 */
public abstract class Hilt_PlaceDetailFragment extends EntryPointFragment {

  @Override
  protected void inject(Object component) {
    ((PlaceDetailFragment_GeneratedInjector) component).injectPlaceDetailFragment(UnsafeCasts.<PlaceDetailFragment>unsafeCast(this));
  }
}
