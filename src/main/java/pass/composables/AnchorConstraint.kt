/*
 * Placement lambda for f_2 shaped like CenterConstraint, except that its third l0_2.a_2.a call
 * targets the supplied guideline instead of constrainAs.f().b(), and it calls only r, not p, with
 * w_2.a_5.a().
 */
package pass.composables

import kotlin.jvm.internal.Lambda
import r2.*
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import r2.l0_2
import r2.w_2
import r2.z_2

internal class AnchorConstraint(private val guideline: ConstraintLayoutBaseScope.VerticalAnchor) : Lambda<Unit>(1), (f_2) -> Unit {
    override fun invoke(constrainAs: f_2) {
        l0_2.a_2.a(constrainAs.g(), constrainAs.f().d(), 0.0f, 0.0f, 6, null)
        z_2.a_2.a(constrainAs.i(), constrainAs.f().e(), 0.0f, 0.0f, 6, null)
        l0_2.a_2.a(constrainAs.d(), guideline, 0.0f, 0.0f, 6, null)
        z_2.a_2.a(constrainAs.c(), constrainAs.f().a(), 0.0f, 0.0f, 6, null)
        constrainAs.r(w_2.a_5.a())
    }
}
