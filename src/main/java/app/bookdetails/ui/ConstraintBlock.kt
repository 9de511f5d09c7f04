/*
 * ConstrainScope lambda that makes four links, each with two zero floats, mask 6 and null, then
 * one final call to p.
 */
package app.bookdetails.ui

import r2.*
import r2.g_2
import r2.l0_2
import r2.w_2
import r2.z_2

private class ConstraintBlock(
    private val ref: g_2,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        z_2.a_2.a(constrainAs.i(), constrainAs.f().e(), 0.0f, 0.0f, 6, null)
        // Only this link targets the captured ref; the other three use the scope's f().
        z_2.a_2.a(constrainAs.c(), ref.e(), 0.0f, 0.0f, 6, null)
        l0_2.a_2.a(constrainAs.g(), constrainAs.f().d(), 0.0f, 0.0f, 6, null)
        l0_2.a_2.a(constrainAs.d(), constrainAs.f().b(), 0.0f, 0.0f, 6, null)
        constrainAs.p(w_2.a_5.a())
    }
}
