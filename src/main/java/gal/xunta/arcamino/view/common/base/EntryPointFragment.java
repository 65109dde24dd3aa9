/*
 * Supplies the dependency-injection plumbing that injecting fragments share. On attach it wraps
 * the host context, creates the fragment component on first use and lets the subclass inject
 * itself once. Afterwards getContext and the layout inflater hand out the wrapped context, so
 * views inflated here resolve through the fragment component. View models come from Hilt's default
 * factory layered over the fragment's own.
 */
package gal.xunta.arcamino.view.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * What the Hilt_ base classes Hilt's Gradle plugin would generate for each injected fragment have
 * in common: the fragment component, its context, the injection on attach and Hilt's view model
 * factory. Each Hilt_ class only calls its own generated injector.
 */
public abstract class EntryPointFragment extends BaseFragment implements GeneratedComponentManagerHolder {

  private ContextWrapper componentContext;

  /**
   * Created lazily with double-checked locking; volatile makes the created instance visible to
   * every thread that reads it.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Injection happens on the first attach only, so a fragment attached again keeps its earlier
   * injected fields.
   */
  private boolean injected = false;

  /**
   * Calls the fragment's own GeneratedInjector on the component.
   */
  protected abstract void inject(Object component);

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      inject(generatedComponent());
    }
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public Context getContext() {
    // Before attach, or after detach, there is no host context to wrap, so null is returned just
    // as a plain fragment would return it.
    if (super.getContext() == null) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wrapping the inflater lets the views it inflates reach the fragment component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
