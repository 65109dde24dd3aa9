/*
 * Completes injection of an existing SettingsViewModel: injectMembers asks the provider for a
 * ResourcesAccessor and passes it to the base-class writer, which sets the only field this path
 * touches.
 */
package gal.xunta.arcamino.view.settings;

import dagger.MembersInjector;

import gal.xunta.arcamino.common.di.accessors.ResourcesAccessor;
import gal.xunta.arcamino.view.common.base.BaseViewModel_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsViewModel_MembersInjector implements MembersInjector<SettingsViewModel> {
  private final Provider<ResourcesAccessor> resourcesAccessorProvider;

  public SettingsViewModel_MembersInjector(Provider<ResourcesAccessor> resourcesAccessorProvider) {
    this.resourcesAccessorProvider = resourcesAccessorProvider;
  }

  public static MembersInjector<SettingsViewModel> create(
      Provider<ResourcesAccessor> resourcesAccessorProvider) {
    return new SettingsViewModel_MembersInjector(resourcesAccessorProvider);
  }

  @Override
  public void injectMembers(SettingsViewModel instance) {
    // Calling injectMembers twice on one instance replaces the first accessor with whatever the
    // provider returns next.
    BaseViewModel_MembersInjector.injectResourcesAccessor(instance, resourcesAccessorProvider.get());
  }
}
