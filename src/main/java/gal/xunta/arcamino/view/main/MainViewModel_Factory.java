/*
 * Builds a MainViewModel in two steps: newInstance calls its no-argument constructor, then get
 * stores a ResourcesAccessor through the base-class injector, because that dependency is a field
 * rather than a constructor argument.
 */
package gal.xunta.arcamino.view.main;

import dagger.internal.Factory;

import gal.xunta.arcamino.common.di.accessors.ResourcesAccessor;
import gal.xunta.arcamino.view.common.base.BaseViewModel_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<ResourcesAccessor> resourcesAccessorProvider;

  public MainViewModel_Factory(Provider<ResourcesAccessor> resourcesAccessorProvider) {
    this.resourcesAccessorProvider = resourcesAccessorProvider;
  }

  @Override
  public MainViewModel get() {
    // Construction comes before injection, so the field is still unset while the constructor runs
    // and the constructor cannot rely on it.
    MainViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectResourcesAccessor(instance, resourcesAccessorProvider.get());
    return instance;
  }

  public static MainViewModel_Factory create(
      Provider<ResourcesAccessor> resourcesAccessorProvider) {
    return new MainViewModel_Factory(resourcesAccessorProvider);
  }

  public static MainViewModel newInstance() {
    return new MainViewModel();
  }
}
