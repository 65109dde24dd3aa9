/*
 * Injects a PlaceDetailViewModel after it exists by fetching one ResourcesAccessor per
 * injectMembers call and writing it through BaseViewModel_MembersInjector. The use case is not
 * handled here because it arrives through the constructor instead.
 */
package gal.xunta.arcamino.view.placedetail;

import dagger.MembersInjector;

import gal.xunta.arcamino.common.di.accessors.ResourcesAccessor;
import gal.xunta.arcamino.view.common.base.BaseViewModel_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlaceDetailViewModel_MembersInjector implements MembersInjector<PlaceDetailViewModel> {
  private final Provider<ResourcesAccessor> resourcesAccessorProvider;

  public PlaceDetailViewModel_MembersInjector(Provider<ResourcesAccessor> resourcesAccessorProvider) {
    this.resourcesAccessorProvider = resourcesAccessorProvider;
  }

  public static MembersInjector<PlaceDetailViewModel> create(
      Provider<ResourcesAccessor> resourcesAccessorProvider) {
    return new PlaceDetailViewModel_MembersInjector(resourcesAccessorProvider);
  }

  @Override
  public void injectMembers(PlaceDetailViewModel instance) {
    // This is the same static writer the factory uses, so factory-built and member-injected view
    // models get the field set the same way.
    BaseViewModel_MembersInjector.injectResourcesAccessor(instance, resourcesAccessorProvider.get());
  }
}
