/*
 * Refreshes the given q layer through the presenter with showPauseIcon set to false.
 */
package peltedor.glue

import com.appsamurai.peltedor.storylypresenter.storylylayer.q

internal class LayerVisibilityAction(
    private val presenter: LayerPresenter,
    private val layer: q,
) : () -> Unit {

    override fun invoke() {
        presenter.refreshLayer(layer, showPauseIcon = false)
    }
}
