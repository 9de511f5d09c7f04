/*
 * Placement lambda that pairs g with f().d(), i with f().e(), d with f().b() and c with f().a()
 * through l0_2.a_2.a or z_2.a_2.a, each with 0.0f, 0.0f, 6 and null, then passes w_2.a_5.a() to
 * both r and p; callers share one INSTANCE.
 */
package pass.composables

import kotlin.jvm.internal.Lambda
import r2.*
import r2.l0_2
import r2.w_2
import r2.z_2

internal class CenterConstraint : Lambda<Unit>(1), (f_2) -> Unit {
    override fun invoke(constrainAs: f_2) {
        l0_2.a_2.a(constrainAs.g(), constrainAs.f().d(), 0.0f, 0.0f, 6, null)
        z_2.a_2.a(constrainAs.i(), constrainAs.f().e(), 0.0f, 0.0f, 6, null)
        l0_2.a_2.a(constrainAs.d(), constrainAs.f().b(), 0.0f, 0.0f, 6, null)
        z_2.a_2.a(constrainAs.c(), constrainAs.f().a(), 0.0f, 0.0f, 6, null)
        val dimensionCompanion = w_2.a_5
        constrainAs.r(dimensionCompanion.a())
        constrainAs.p(dimensionCompanion.a())
    }

    companion object {
        @JvmField
        val INSTANCE = CenterConstraint()
    }
}
