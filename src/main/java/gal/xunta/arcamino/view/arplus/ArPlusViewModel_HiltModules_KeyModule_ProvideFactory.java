/*
 * Supplies the ArPlusViewModel key string to Dagger through one shared factory instance.
 */
package gal.xunta.arcamino.view.arplus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ArPlusViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ArPlusViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The JVM initialises InstanceHolder on first access, so the single instance is created once,
    // on the first create() call, without explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null; KeyModule.provide returns
    // a constant, so the check passes.
    return Preconditions.checkNotNullFromProvides(ArPlusViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ArPlusViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ArPlusViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
