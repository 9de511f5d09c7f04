/*
 * Places the item card in the row: its top meets the parent's top, its start sits 10dp after the
 * bar referenced by chipRef, and its end meets the parent's end. This ordering requires the bar to
 * be placed before the card.
 */
package app.masterclass.landing

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TitleConstraints(chipRef: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    private val chipRef=chipRef
    override fun invoke(p1: ConstrainScope) {
        with(p1){
            top.linkTo(parent.top,0.dp)
            start.linkTo(chipRef.end,10.dp)
            end.linkTo(parent.end,0.dp)
            // fillToConstraints makes the card as wide as the space between the bar plus 10dp and
            // the parent's end.
            width=Dimension.fillToConstraints
        }
    }

    fun applyConstraints(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(chipRef.top)
            bottom.linkTo(chipRef.bottom)
            start.linkTo(chipRef.end)
        }
    }
}
