/*
 * Declares the one hook used to inject dependencies into a PlaceDetailFragment.
 */
package gal.xunta.arcamino.view.placedetail;

public interface PlaceDetailFragment_GeneratedInjector {
  void injectPlaceDetailFragment(PlaceDetailFragment placeDetailFragment);
}
