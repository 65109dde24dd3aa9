/*
 * Declares the one hook used to inject dependencies into a SettingsFragment.
 */
package gal.xunta.arcamino.view.settings;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
