/*
 * Puts the prefix under the title, sharing its start edge; with its top linked to the title's
 * bottom and its bottom to bottomGuide's bottom, it is centred vertically between them by default.
 */
package app.reqcallback

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class PrefixConstraints(private val titleReference: ConstrainedLayoutReference, private val bottomGuide: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(titleReference.start)
            top.linkTo(titleReference.bottom)
            bottom.linkTo(bottomGuide.bottom)
        }
    }
}
