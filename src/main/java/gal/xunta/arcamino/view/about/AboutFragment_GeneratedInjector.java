/*
 * Declares the method through which an AboutFragment receives its injected dependencies.
 */
package gal.xunta.arcamino.view.about;

public interface AboutFragment_GeneratedInjector {
  void injectAboutFragment(AboutFragment aboutFragment);
}
