/*
 * Injects an already-built MainViewModel: injectMembers takes one ResourcesAccessor from the
 * provider and delegates to BaseViewModel_MembersInjector, because the only field it fills is
 * declared on the base class.
 */
package gal.xunta.arcamino.view.main;

import dagger.MembersInjector;

import gal.xunta.arcamino.common.di.accessors.ResourcesAccessor;
import gal.xunta.arcamino.view.common.base.BaseViewModel_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainViewModel_MembersInjector implements MembersInjector<MainViewModel> {
  private final Provider<ResourcesAccessor> resourcesAccessorProvider;

  public MainViewModel_MembersInjector(Provider<ResourcesAccessor> resourcesAccessorProvider) {
    this.resourcesAccessorProvider = resourcesAccessorProvider;
  }

  public static MembersInjector<MainViewModel> create(
      Provider<ResourcesAccessor> resourcesAccessorProvider) {
    return new MainViewModel_MembersInjector(resourcesAccessorProvider);
  }

  @Override
  public void injectMembers(MainViewModel instance) {
    // Each call queries the provider again, so whether instances share an accessor depends on how
    // that provider is scoped.
    BaseViewModel_MembersInjector.injectResourcesAccessor(instance, resourcesAccessorProvider.get());
  }
}
