package faculty.coupon.promo

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

    /**
     * Spans ref 8dp inside its start and end, and the vertical range of ref.
     */
    class ConstrainFillParent(private val ref: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
        override fun invoke(constrainAs: ConstrainScope) {
            with(constrainAs) {
                start.linkTo(ref.start, margin = 8.dp)
                end.linkTo(ref.end, margin = 8.dp)
                // Bias 0 keeps the element at ref's top rather than centred between top and
                // bottom.
                linkTo(top = ref.top, bottom = ref.bottom, bias = 0f)
                // Width stretches between the start and end links.
                width = Dimension.fillToConstraints
            }
        }
    }
