/*
 * Builds ArPlusViewModel instances for Dagger from four providers. get() pulls the three use cases
 * and passes them to the constructor through newInstance. It then sets the ResourcesAccessor
 * through the base view model's member injector. Every get() call asks each provider again, so
 * whether view models share use cases depends on how those providers are scoped.
 */
package gal.xunta.arcamino.view.arplus;

import dagger.internal.Factory;

import gal.xunta.arcamino.common.di.accessors.ResourcesAccessor;
import gal.xunta.arcamino.domain.usecases.GetArFarMaxDrawnDistanceUseCase;
import gal.xunta.arcamino.domain.usecases.GetRouteUseCase;
import gal.xunta.arcamino.domain.usecases.SetArFarMaxDrawnDistanceUseCase;
import gal.xunta.arcamino.view.common.base.BaseViewModel_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ArPlusViewModel_Factory implements Factory<ArPlusViewModel> {
  // Providers are stored rather than values, so nothing is resolved until get() is called.
  private final Provider<GetArFarMaxDrawnDistanceUseCase> getArFarMaxDrawnDistanceUseCaseProvider;

  private final Provider<SetArFarMaxDrawnDistanceUseCase> setArFarMaxDrawnDistanceUseCaseProvider;

  private final Provider<GetRouteUseCase> getRouteUseCaseProvider;

  private final Provider<ResourcesAccessor> resourcesAccessorProvider;

  public ArPlusViewModel_Factory(
      Provider<GetArFarMaxDrawnDistanceUseCase> getArFarMaxDrawnDistanceUseCaseProvider,
      Provider<SetArFarMaxDrawnDistanceUseCase> setArFarMaxDrawnDistanceUseCaseProvider,
      Provider<GetRouteUseCase> getRouteUseCaseProvider,
      Provider<ResourcesAccessor> resourcesAccessorProvider) {
    this.getArFarMaxDrawnDistanceUseCaseProvider = getArFarMaxDrawnDistanceUseCaseProvider;
    this.setArFarMaxDrawnDistanceUseCaseProvider = setArFarMaxDrawnDistanceUseCaseProvider;
    this.getRouteUseCaseProvider = getRouteUseCaseProvider;
    this.resourcesAccessorProvider = resourcesAccessorProvider;
  }

  @Override
  public ArPlusViewModel get() {
    // The use cases arrive as constructor arguments, but the accessor is injected only after the
    // object exists. Code running inside the ArPlusViewModel constructor therefore cannot rely on
    // the accessor.
    ArPlusViewModel instance = newInstance(getArFarMaxDrawnDistanceUseCaseProvider.get(), setArFarMaxDrawnDistanceUseCaseProvider.get(), getRouteUseCaseProvider.get());
    BaseViewModel_MembersInjector.injectResourcesAccessor(instance, resourcesAccessorProvider.get());
    return instance;
  }

  public static ArPlusViewModel_Factory create(
      Provider<GetArFarMaxDrawnDistanceUseCase> getArFarMaxDrawnDistanceUseCaseProvider,
      Provider<SetArFarMaxDrawnDistanceUseCase> setArFarMaxDrawnDistanceUseCaseProvider,
      Provider<GetRouteUseCase> getRouteUseCaseProvider,
      Provider<ResourcesAccessor> resourcesAccessorProvider) {
    // Only stores the providers; none of them is called until get().
    return new ArPlusViewModel_Factory(getArFarMaxDrawnDistanceUseCaseProvider, setArFarMaxDrawnDistanceUseCaseProvider, getRouteUseCaseProvider, resourcesAccessorProvider);
  }

  public static ArPlusViewModel newInstance(
      GetArFarMaxDrawnDistanceUseCase getArFarMaxDrawnDistanceUseCase,
      SetArFarMaxDrawnDistanceUseCase setArFarMaxDrawnDistanceUseCase,
      GetRouteUseCase getRouteUseCase) {
    // Builds the view model from ready instances without setting ResourcesAccessor. A caller that
    // uses this alone must inject the accessor itself, as get() does.
    return new ArPlusViewModel(getArFarMaxDrawnDistanceUseCase, setArFarMaxDrawnDistanceUseCase, getRouteUseCase);
  }
}
