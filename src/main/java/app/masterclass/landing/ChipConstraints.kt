/*
 * Supplies the ConstraintLayout rules for the thin vertical bar between the time column and the
 * item card. The bar is placed 8dp after the time column's end, and its top and bottom are tied to
 * the item's top and bottom. constrainAs calls invoke with the scope of the element being placed.
 */
package app.masterclass.landing

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ChipConstraints constructor(timeRef: ConstrainedLayoutReference, itemRef: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    private val timeRef = timeRef
    private val itemRef = itemRef
    override fun invoke(p1: ConstrainScope) {
        with(p1) {
            start.linkTo(
                timeRef.end,
                8.dp
            )

            top.linkTo(itemRef.top,0.dp)
            bottom.linkTo(itemRef.bottom,0.dp)
            // fillToConstraints makes the bar span from the item's top to its bottom, so it is as
            // tall as the 136dp shimmer card.
            height=Dimension.fillToConstraints
        }

    }

    companion object {
        fun applyConstraints(constrainAs: ConstrainScope) {
            with(constrainAs) {
                start.linkTo(parent.start, margin = 4.dp)
                top.linkTo(parent.top, margin = 8.dp)
            }
        }
    }
}
