/*
 * On each invocation, calls y() on every direct child of the presenter's container that is a k1_2;
 * other children are skipped.
 */
package peltedor.glue

import androidx.core.view.children
import com.appsamurai.peltedor.storylypresenter.storylylayer.k1_2

internal class LayerViewsRefreshAction(private val presenter: LayerPresenter) : () -> Unit {
    override fun invoke() {
        presenter.container.children.forEach {
            if (it is k1_2) {
                it.y()
            }
        }
    }
}
