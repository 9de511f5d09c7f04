package app.allarex.combinedpass

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Links every side of the buy-pass button to the matching side of its parent.
 */
object PriceRowConstraints : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            // All four sides are pinned to the parent, so the button is centred in the row and
            // gets its width from fillMaxWidth.
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
