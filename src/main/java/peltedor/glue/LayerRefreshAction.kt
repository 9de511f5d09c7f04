package peltedor.glue

import com.appsamurai.peltedor.storylypresenter.storylylayer.s_2

/**
 * Wraps the presenter call as a no-argument function for callback use.
 */
internal class LayerRefreshAction(
    private val presenter: LayerPresenter,
    private val layer: s_2,
) : Function0<Unit> {
    override fun invoke() {
        // the second parameter keeps its default value
        presenter.f(layer, isUserAction = true)
    }
}
