/*
 * Placement lambda whose g, i and c calls target b(), e() and a() of the chainRefs object instead
 * of constrainAs.f(), while d goes to the guideline; like CenterConstraint it then passes
 * w_2.a_5.a() to both r and p.
 */
package pass.composables

import kotlin.jvm.internal.Lambda
import r2.*
import r2.g_2
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import r2.l0_2
import r2.w_2
import r2.z_2

internal class ChainedAnchorConstraint(
    private val chainRefs: g_2,
    private val guideline: ConstraintLayoutBaseScope.VerticalAnchor
) : Lambda<Unit>(1), (f_2) -> Unit {
    override fun invoke(constrainAs: f_2) {
        l0_2.a_2.a(constrainAs.g(), chainRefs.b(), 0.0f, 0.0f, 6, null)
        z_2.a_2.a(constrainAs.i(), chainRefs.e(), 0.0f, 0.0f, 6, null)
        z_2.a_2.a(constrainAs.c(), chainRefs.a(), 0.0f, 0.0f, 6, null)
        l0_2.a_2.a(constrainAs.d(), guideline, 0.0f, 0.0f, 6, null)
        val dimensionCompanion = w_2.a_5
        constrainAs.r(dimensionCompanion.a())
        constrainAs.p(dimensionCompanion.a())
    }
}
