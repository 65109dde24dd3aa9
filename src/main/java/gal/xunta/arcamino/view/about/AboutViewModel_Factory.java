/*
 * Builds AboutViewModel instances for Dagger. get() first constructs the view model with no
 * arguments. It then sets its ResourcesAccessor through the base view model's member injector,
 * asking the stored provider for a value on every call.
 */
package gal.xunta.arcamino.view.about;

import dagger.internal.Factory;

import gal.xunta.arcamino.common.di.accessors.ResourcesAccessor;
import gal.xunta.arcamino.view.common.base.BaseViewModel_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AboutViewModel_Factory implements Factory<AboutViewModel> {
  private final Provider<ResourcesAccessor> resourcesAccessorProvider;

  public AboutViewModel_Factory(Provider<ResourcesAccessor> resourcesAccessorProvider) {
    this.resourcesAccessorProvider = resourcesAccessorProvider;
  }

  @Override
  public AboutViewModel get() {
    AboutViewModel instance = newInstance();
    // The accessor is set only after the constructor has returned, so AboutViewModel's constructor
    // cannot use it.
    BaseViewModel_MembersInjector.injectResourcesAccessor(instance, resourcesAccessorProvider.get());
    return instance;
  }

  public static AboutViewModel_Factory create(
      Provider<ResourcesAccessor> resourcesAccessorProvider) {
    return new AboutViewModel_Factory(resourcesAccessorProvider);
  }

  public static AboutViewModel newInstance() {
    return new AboutViewModel();
  }
}
