/*
 * Positions a ConstraintLayout element so its start sits right after ref's end and its top aligns
 * with the parent's top, without margins.
 */
package faculty.coupon.promo

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

    class ConstrainStartAnchor(private val ref: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
        override fun invoke(constrainAs: ConstrainScope) {
            with(constrainAs) {
                start.linkTo(ref.end)
                top.linkTo(parent.top)
            }
        }
    }
