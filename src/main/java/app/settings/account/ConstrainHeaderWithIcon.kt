/*
 * Keeps an element at the parent's start, vertically centred in the gap from 12.dp below the
 * parent's top to 4.dp above the given reference's top.
 */
package app.settings.account

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp

internal class ConstrainHeaderWithIcon(
    private val item: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.top.linkTo(scope.parent.top, 12.dp)
        scope.bottom.linkTo(this.item.top, 4.dp)
    }
}
