/*
 * A ConstraintLayout constraint block that places an element 2.dp after the end of the given
 * reference, vertically centred between that reference's top and bottom.
 */
package app.settings.account

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp

internal class ConstrainBaseline(
    private val item: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(this.item.end, 2.dp)
        scope.top.linkTo(this.item.top)
        scope.bottom.linkTo(this.item.bottom)
    }
}
