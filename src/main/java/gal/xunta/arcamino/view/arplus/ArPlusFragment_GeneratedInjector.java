/*
 * Declares the method through which an ArPlusFragment receives its injected dependencies.
 */
package gal.xunta.arcamino.view.arplus;

public interface ArPlusFragment_GeneratedInjector {
  void injectArPlusFragment(ArPlusFragment arPlusFragment);
}
