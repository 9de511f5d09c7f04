/*
 * Places the phone field in the row after the prefix: its start follows the prefix end, its top
 * matches the prefix top, its end meets bottomGuide's start and its bottom aligns with
 * bottomGuide's bottom.
 */
package app.reqcallback

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class PhoneInputConstraints(private val prefixReference: ConstrainedLayoutReference, private val bottomGuide: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(prefixReference.end)
            top.linkTo(prefixReference.top)
            end.linkTo(bottomGuide.start)
            bottom.linkTo(bottomGuide.bottom)
            width = Dimension.wrapContent
        }
    }
}
