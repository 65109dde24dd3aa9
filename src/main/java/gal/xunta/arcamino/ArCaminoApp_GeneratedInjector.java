/*
 * Declares the single injection hook that SingletonC implements so that it can inject the
 * ArCaminoApp instance.
 */
package gal.xunta.arcamino;

public interface ArCaminoApp_GeneratedInjector {
  void injectArCaminoApp(ArCaminoApp arCaminoApp);
}
