// Adapter: the app's shortened names for Compose ConstraintLayout's scopes, references and anchor
// links (androidx.constraintlayout.compose), and the short member names it calls on them; each hands
// on to the library. Margins arrive as plain floats in dp; a set mask bit leaves that margin at 0.dp.
package r2

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.DesignInfoProvider
import androidx.constraintlayout.compose.HorizontalAnchorable
import androidx.constraintlayout.compose.VerticalAnchorable

typealias ConstrainScope = androidx.constraintlayout.compose.ConstrainScope
typealias f_2 = androidx.constraintlayout.compose.ConstrainScope
typealias g_2 = ConstrainedLayoutReference
typealias m_2 = androidx.constraintlayout.compose.ConstraintLayoutScope
typealias c0_2 = DesignInfoProvider

/** Links of top and bottom anchors */
object z_2 {
    object a_2 {
        /** linkTo with defaults */
        fun a(anchor: HorizontalAnchorable, target: ConstraintLayoutBaseScope.HorizontalAnchor, margin: Float, goneMargin: Float, mask: Int, marker: Any?) =
            anchor.linkTo(target, (if (mask and 2 != 0) 0f else margin).dp, (if (mask and 4 != 0) 0f else goneMargin).dp)
    }
}

/** Links of start and end anchors */
object l0_2 {
    object a_2 {
        /** linkTo with defaults */
        fun a(anchor: VerticalAnchorable, target: ConstraintLayoutBaseScope.VerticalAnchor, margin: Float, goneMargin: Float, mask: Int, marker: Any?) =
            anchor.linkTo(target, (if (mask and 2 != 0) 0f else margin).dp, (if (mask and 4 != 0) 0f else goneMargin).dp)
    }
}

/** Dimension */
object w_2 {
    object a_5 {
        /** Dimension.fillToConstraints */
        fun a(): Dimension = Dimension.fillToConstraints

        /** Dimension.preferredWrapContent */
        fun b(): Dimension = Dimension.preferredWrapContent
    }
}

/** top */
fun ConstrainScope.i(): HorizontalAnchorable = top

/** bottom */
fun ConstrainScope.c(): HorizontalAnchorable = bottom

/** start */
fun ConstrainScope.g(): VerticalAnchorable = start

/** end */
fun ConstrainScope.d(): VerticalAnchorable = end

/** parent */
fun ConstrainScope.f(): ConstrainedLayoutReference = parent

/** width */
fun ConstrainScope.p(dimension: Dimension) {
    width = dimension
}

/** height */
fun ConstrainScope.r(dimension: Dimension) {
    height = dimension
}

/** linkTo(start, top, end, bottom, margins, gone margins, biases) with defaults: mask bits 0-13 leave those at 0.dp or 0.5 */
fun o(
    scope: ConstrainScope,
    start: ConstraintLayoutBaseScope.VerticalAnchor, top: ConstraintLayoutBaseScope.HorizontalAnchor,
    end: ConstraintLayoutBaseScope.VerticalAnchor, bottom: ConstraintLayoutBaseScope.HorizontalAnchor,
    startMargin: Float, topMargin: Float, endMargin: Float, bottomMargin: Float,
    startGoneMargin: Float, topGoneMargin: Float, endGoneMargin: Float, bottomGoneMargin: Float,
    horizontalBias: Float, verticalBias: Float, mask: Int, marker: Any?
) {
    fun m(bit: Int, value: Float) = (if (mask and (1 shl bit) != 0) 0f else value).dp
    fun b(bit: Int, value: Float) = if (mask and (1 shl bit) != 0) 0.5f else value
    scope.linkTo(
        start, top, end, bottom,
        m(4, startMargin), m(5, topMargin), m(6, endMargin), m(7, bottomMargin),
        m(8, startGoneMargin), m(9, topGoneMargin), m(10, endGoneMargin), m(11, bottomGoneMargin),
        b(12, horizontalBias), b(13, verticalBias)
    )
}

/** linkTo with defaults */
fun HorizontalAnchorable.a(target: ConstraintLayoutBaseScope.HorizontalAnchor) = linkTo(target)

/** top */
fun ConstrainedLayoutReference.e(): ConstraintLayoutBaseScope.HorizontalAnchor = top

/** bottom */
fun ConstrainedLayoutReference.a(): ConstraintLayoutBaseScope.HorizontalAnchor = bottom

/** start */
fun ConstrainedLayoutReference.d(): ConstraintLayoutBaseScope.VerticalAnchor = start

/** end */
fun ConstrainedLayoutReference.b(): ConstraintLayoutBaseScope.VerticalAnchor = end
