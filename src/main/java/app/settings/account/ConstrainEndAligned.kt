/*
 * A constraint block that sets an element against the parent's end edge, vertically centred
 * between the given reference's top and bottom.
 */
package app.settings.account

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainEndAligned(
    private val item: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(this.item.top)
        scope.bottom.linkTo(this.item.bottom)
        scope.end.linkTo(scope.parent.end)
    }
}
