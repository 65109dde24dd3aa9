/*
 * Fills the resourcesAccessor field of a BaseViewModel that already exists: injectMembers pulls
 * one ResourcesAccessor from the provider on each call and hands it to the static
 * injectResourcesAccessor, which the subclass factories and injectors also call directly.
 */
package gal.xunta.arcamino.view.common.base;

import dagger.MembersInjector;

import gal.xunta.arcamino.common.di.accessors.ResourcesAccessor;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class BaseViewModel_MembersInjector implements MembersInjector<BaseViewModel> {
  private final Provider<ResourcesAccessor> resourcesAccessorProvider;

  public BaseViewModel_MembersInjector(Provider<ResourcesAccessor> resourcesAccessorProvider) {
    this.resourcesAccessorProvider = resourcesAccessorProvider;
  }

  public static MembersInjector<BaseViewModel> create(
      Provider<ResourcesAccessor> resourcesAccessorProvider) {
    return new BaseViewModel_MembersInjector(resourcesAccessorProvider);
  }

  @Override
  public void injectMembers(BaseViewModel instance) {
    injectResourcesAccessor(instance, resourcesAccessorProvider.get());
  }

  public static void injectResourcesAccessor(
      BaseViewModel instance, ResourcesAccessor resourcesAccessor) {
    // This is a direct field write, so the field must not be private in BaseViewModel, and a later
    // call overwrites an earlier value.
    instance.resourcesAccessor = resourcesAccessor;
  }
}
