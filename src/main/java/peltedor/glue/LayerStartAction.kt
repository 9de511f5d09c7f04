/*
 * Sets presenter.started to true before calling onStart, so onStart sees the flag already set.
 */
package peltedor.glue

internal class LayerStartAction(
    private val presenter: LayerPresenter,
) : () -> Unit {
    override fun invoke() {
        presenter.started = true
        presenter.onStart()
    }
}
