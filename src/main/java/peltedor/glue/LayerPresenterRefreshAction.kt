/*
 * Callable action that refreshes one g_2 layer through the presenter each time it is invoked.
 */
package peltedor.glue

import com.appsamurai.peltedor.storylypresenter.storylylayer.g_2

internal class LayerPresenterRefreshAction(
    private val presenter: LayerPresenter,
    private val layer: g_2
) : () -> Unit {

    override fun invoke() {
        presenter.refreshLayer(layer = layer)
    }
}
