/*
 * Injects the ResourcesAccessor into an ArPlusViewModel that already exists, by delegating to the
 * base view model's member injector. This is the same step ArPlusViewModel_Factory performs after
 * construction. The use cases are not touched, since they are constructor arguments. The provider
 * is queried on each injectMembers call.
 */
package gal.xunta.arcamino.view.arplus;

import dagger.MembersInjector;

import gal.xunta.arcamino.common.di.accessors.ResourcesAccessor;
import gal.xunta.arcamino.view.common.base.BaseViewModel_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ArPlusViewModel_MembersInjector implements MembersInjector<ArPlusViewModel> {
  private final Provider<ResourcesAccessor> resourcesAccessorProvider;

  public ArPlusViewModel_MembersInjector(Provider<ResourcesAccessor> resourcesAccessorProvider) {
    this.resourcesAccessorProvider = resourcesAccessorProvider;
  }

  public static MembersInjector<ArPlusViewModel> create(
      Provider<ResourcesAccessor> resourcesAccessorProvider) {
    return new ArPlusViewModel_MembersInjector(resourcesAccessorProvider);
  }

  @Override
  public void injectMembers(ArPlusViewModel instance) {
    BaseViewModel_MembersInjector.injectResourcesAccessor(instance, resourcesAccessorProvider.get());
  }
}
