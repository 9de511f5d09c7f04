package app.masterclass.landing

import androidx.constraintlayout.compose.ConstrainScope
import androidx.compose.ui.unit.dp

/**
 * The chip sits at the parent's top-start with small insets. The other constraint classes can use
 * it as their anchor.
 */
internal object ChipConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) = applyConstraints(p1)
    fun applyConstraints(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start, margin = 4.dp)
            top.linkTo(parent.top, margin = 8.dp)
        }
    }
}
