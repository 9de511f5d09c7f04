/*
 * Pins an element to the parent's end, centered between top and bottom.
 */
package app.alnolia

import androidx.constraintlayout.compose.ConstrainScope

private val EdgeConstraints: ConstrainScope.() -> Unit = {
    end.linkTo(anchor = parent.end)
    top.linkTo(anchor = parent.top)
    bottom.linkTo(anchor = parent.bottom)
}
