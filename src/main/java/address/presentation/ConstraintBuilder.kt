/*
 * Keeps two anchors given at construction; constrainLayout makes three calls on the scope in
 * order: one linked to topAnchor, one to bottomAnchor, then scope.p.
 */
package address.presentation

import p2.h_2
import r2.*
import r2.g_2
import r2.w_2
import r2.z_2

internal class ConstraintBuilder(
    private val topAnchor: g_2,
    private val bottomAnchor: g_2
) : (f_2) -> Unit {
    fun constrainLayout(scope: f_2) {
        z_2.a_2.a(scope.i(), topAnchor.a(), h_2.j(8), 0.0f, 4, null)
        z_2.a_2.a(scope.c(), bottomAnchor.e(), 0.0f, 0.0f, 6, null)
        scope.p(w_2.a_5.a())
    }
    override fun invoke(scope: f_2) {
        constrainLayout(scope)
    }
}
