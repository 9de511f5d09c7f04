/*
 * Placement lambda making the same four l0_2/z_2 pairings as CenterConstraint (g, d, c, i against
 * f().d(), b(), a(), e()), in a different order and without the r and p calls; used through
 * INSTANCE.
 */
package pass.composables

import kotlin.jvm.internal.Lambda
import r2.*
import r2.l0_2
import r2.z_2

internal class ParentEdgesConstraint : Lambda<Unit>(1), (f_2) -> Unit {
    override fun invoke(constrainAs: f_2) {
        l0_2.a_2.a(constrainAs.g(), constrainAs.f().d(), 0.0f, 0.0f, 6, null)
        l0_2.a_2.a(constrainAs.d(), constrainAs.f().b(), 0.0f, 0.0f, 6, null)
        z_2.a_2.a(constrainAs.c(), constrainAs.f().a(), 0.0f, 0.0f, 6, null)
        z_2.a_2.a(constrainAs.i(), constrainAs.f().e(), 0.0f, 0.0f, 6, null)
    }

    companion object {
        @JvmField
        val INSTANCE: ParentEdgesConstraint = ParentEdgesConstraint()
    }
}
