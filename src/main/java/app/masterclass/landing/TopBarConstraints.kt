/*
 * Pins the time column to the top-left corner of its ConstraintLayout with no margins.
 */
package app.masterclass.landing

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

class TopBarConstraints : Function1<ConstrainScope, Unit> {

    override fun invoke(p1: ConstrainScope) {
        with(p1){
                start.linkTo(parent.start,0.dp)
                top.linkTo(parent.top,0.dp)
            }
        }
}
