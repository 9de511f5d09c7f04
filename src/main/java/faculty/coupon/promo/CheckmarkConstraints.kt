/*
 * Places the checkmark against two other references: g() follows header.b() and i() follows
 * header.e(). The d() anchor follows image.d(). Both the g() and d() links pass h_2.j(12.0f), and
 * w_2.a_5.a() then goes to checkmark.r.
 */
package faculty.coupon.promo

import p2.h_2

import r2.*
import r2.g_2
import r2.l0_2
import r2.w_2
import r2.z_2

class CheckmarkConstraints(private val header: g_2, private val image: g_2) : Function1<f_2, Unit> {
    override fun invoke(checkmark: f_2) {
        l0_2.a_2.a(checkmark.g(), header.b(), h_2.j(12.0f), 0.0f, 4, null)
        z_2.a_2.a(checkmark.i(), header.e(), 0.0f, 0.0f, 6, null)
        l0_2.a_2.a(checkmark.d(), image.d(), h_2.j(12.0f), 0.0f, 4, null)
        checkmark.r(w_2.a_5.a())
    }
}
