/*
 * Singleton function object that applies one fixed anchor call to the given scope; invoke only
 * delegates to constrainCenter.
 */
package address.presentation

import r2.*
import r2.z_2

internal object ConstraintAnchorBuilder : (f_2) -> Unit {
    fun constrainCenter(scope: f_2) {
        z_2.a_2.a(scope.i(), scope.f().e(), 0.0f, 0.0f, 6, null)
    }
    override fun invoke(scope: f_2) {
        constrainCenter(scope)
    }
}
