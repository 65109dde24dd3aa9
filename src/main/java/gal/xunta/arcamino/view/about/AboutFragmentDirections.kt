/*
 * Supplies the navigation action from the about screen to the more info screen.
 */
package gal.xunta.arcamino.view.about

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import gal.xunta.arcamino.R

/**
 * The private constructor leaves the companion factory as the only entry point.
 */
class AboutFragmentDirections private constructor() {
  companion object {
    fun actionNavigationAboutToNavigationMoreInfo(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigation_about_to_navigation_moreInfo)
  }
}
