/*
 * Injects the ResourcesAccessor into an AboutViewModel that already exists, by delegating to the
 * base view model's member injector. This is the same step AboutViewModel_Factory performs after
 * construction. The provider is queried on each injectMembers call, so whether repeated injections
 * share one accessor depends on how the provider is scoped.
 */
package gal.xunta.arcamino.view.about;

import dagger.MembersInjector;

import gal.xunta.arcamino.common.di.accessors.ResourcesAccessor;
import gal.xunta.arcamino.view.common.base.BaseViewModel_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AboutViewModel_MembersInjector implements MembersInjector<AboutViewModel> {
  private final Provider<ResourcesAccessor> resourcesAccessorProvider;

  public AboutViewModel_MembersInjector(Provider<ResourcesAccessor> resourcesAccessorProvider) {
    this.resourcesAccessorProvider = resourcesAccessorProvider;
  }

  public static MembersInjector<AboutViewModel> create(
      Provider<ResourcesAccessor> resourcesAccessorProvider) {
    return new AboutViewModel_MembersInjector(resourcesAccessorProvider);
  }

  @Override
  public void injectMembers(AboutViewModel instance) {
    BaseViewModel_MembersInjector.injectResourcesAccessor(instance, resourcesAccessorProvider.get());
  }
}
