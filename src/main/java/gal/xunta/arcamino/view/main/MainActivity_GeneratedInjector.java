/*
 * Declares the single hook through which a MainActivity gets its dependencies injected.
 */
package gal.xunta.arcamino.view.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
