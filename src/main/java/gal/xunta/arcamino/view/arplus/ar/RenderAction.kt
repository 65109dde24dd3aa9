/*
 * Closed set of failure cases, each a singleton Action, so a when over RenderAction can cover all
 * five.
 */
package gal.xunta.arcamino.view.arplus.ar

import gal.xunta.arcamino.view.common.models.Action

sealed class RenderAction: Action {
    object NetworkFailure: RenderAction()
    object LocationFailure: RenderAction()
    object DisabledArFailure: RenderAction()
    object ReadAssetsFailure: RenderAction()
    object CameraNotAvailableFailure: RenderAction()
}
