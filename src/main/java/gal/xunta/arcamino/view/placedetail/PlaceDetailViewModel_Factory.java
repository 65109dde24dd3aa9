/*
 * Creates a PlaceDetailViewModel by passing a GetPlaceResourcesUseCase from one provider into the
 * constructor, then setting the inherited ResourcesAccessor field from a second provider. Both
 * providers are held from creation and queried anew on every get(), so each view model receives
 * whatever those providers hand out at that moment.
 */
package gal.xunta.arcamino.view.placedetail;

import dagger.internal.Factory;

import gal.xunta.arcamino.common.di.accessors.ResourcesAccessor;
import gal.xunta.arcamino.domain.usecases.GetPlaceResourcesUseCase;
import gal.xunta.arcamino.view.common.base.BaseViewModel_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlaceDetailViewModel_Factory implements Factory<PlaceDetailViewModel> {
  private final Provider<GetPlaceResourcesUseCase> getPlaceResourcesUseCaseProvider;

  private final Provider<ResourcesAccessor> resourcesAccessorProvider;

  public PlaceDetailViewModel_Factory(
      Provider<GetPlaceResourcesUseCase> getPlaceResourcesUseCaseProvider,
      Provider<ResourcesAccessor> resourcesAccessorProvider) {
    this.getPlaceResourcesUseCaseProvider = getPlaceResourcesUseCaseProvider;
    this.resourcesAccessorProvider = resourcesAccessorProvider;
  }

  @Override
  public PlaceDetailViewModel get() {
    // The use case is needed at construction time, while the accessor can only be set on a
    // finished object, which fixes this order.
    PlaceDetailViewModel instance = newInstance(getPlaceResourcesUseCaseProvider.get());
    BaseViewModel_MembersInjector.injectResourcesAccessor(instance, resourcesAccessorProvider.get());
    return instance;
  }

  public static PlaceDetailViewModel_Factory create(
      Provider<GetPlaceResourcesUseCase> getPlaceResourcesUseCaseProvider,
      Provider<ResourcesAccessor> resourcesAccessorProvider) {
    return new PlaceDetailViewModel_Factory(getPlaceResourcesUseCaseProvider, resourcesAccessorProvider);
  }

  // Only constructs the object, so a caller using this alone gets a view model whose
  // resourcesAccessor is not yet set.
  public static PlaceDetailViewModel newInstance(
      GetPlaceResourcesUseCase getPlaceResourcesUseCase) {
    return new PlaceDetailViewModel(getPlaceResourcesUseCase);
  }
}
