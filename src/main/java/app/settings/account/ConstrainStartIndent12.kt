/*
 * Stacks an element under the given reference: start edges aligned, and its top 12.dp below the
 * reference's bottom.
 */
package app.settings.account

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp

internal class ConstrainStartIndent12(
    private val item: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(this.item.start)
        scope.top.linkTo(this.item.bottom, 12.dp)
    }
}
