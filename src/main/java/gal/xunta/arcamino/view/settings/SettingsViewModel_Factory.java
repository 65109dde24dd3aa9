/*
 * Produces SettingsViewModel instances: newInstance runs the no-argument constructor, and get then
 * fills the inherited ResourcesAccessor field from the stored provider, returning an injected
 * object on every call.
 */
package gal.xunta.arcamino.view.settings;

import dagger.internal.Factory;

import gal.xunta.arcamino.common.di.accessors.ResourcesAccessor;
import gal.xunta.arcamino.view.common.base.BaseViewModel_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  // Held for the factory's lifetime, and get() asks it for an accessor each time a view model is
  // made.
  private final Provider<ResourcesAccessor> resourcesAccessorProvider;

  public SettingsViewModel_Factory(Provider<ResourcesAccessor> resourcesAccessorProvider) {
    this.resourcesAccessorProvider = resourcesAccessorProvider;
  }

  @Override
  public SettingsViewModel get() {
    SettingsViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectResourcesAccessor(instance, resourcesAccessorProvider.get());
    return instance;
  }

  public static SettingsViewModel_Factory create(
      Provider<ResourcesAccessor> resourcesAccessorProvider) {
    return new SettingsViewModel_Factory(resourcesAccessorProvider);
  }

  public static SettingsViewModel newInstance() {
    return new SettingsViewModel();
  }
}
