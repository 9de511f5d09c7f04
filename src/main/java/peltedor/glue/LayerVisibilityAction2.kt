/*
 * Wraps an Int callback that forwards the value, together with the layer and true, to presenter.d.
 */
package peltedor.glue

import com.appsamurai.peltedor.storylypresenter.storylylayer.f_2

internal class LayerVisibilityAction2(
    private val presenter: LayerPresenter,
    private val layer: f_2,
) : Function1<Int, Unit> {
    override fun invoke(it: Int) {
        presenter.d(layer, it, true)
    }
}
