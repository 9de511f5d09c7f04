/*
 * Callable action that asks the presenter to refresh the given k1_2 layer each time it is invoked.
 */
package peltedor.glue

import com.appsamurai.peltedor.storylypresenter.storylylayer.k1_2

internal class ImageLayerRefreshAction(
    private val presenter: LayerPresenter,
    private val layer: k1_2,
) : () -> Unit {
    override fun invoke() {
        presenter.refreshLayer(layer)
    }
}
