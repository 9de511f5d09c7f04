/*
 * Anchors the coupon code to three header anchors, with spacing chosen by legacyScreenCheck. When
 * it is true, the two side links get 8 and the i() link gets -40. When it is false, they get 16
 * and -30.
 */
package faculty.coupon.promo

import p2.h_2

import r2.*
import r2.g_2
import r2.l0_2
import r2.w_2
import r2.z_2

class CouponCodeConstraints(private val header: g_2, private val legacyScreenCheck: Boolean) : Function1<f_2, Unit> {
    override fun invoke(it: f_2) {
        l0_2.a_2.a(it.g(), header.d(), h_2.j(if (legacyScreenCheck) 8f else 16f), 0.0f, 4, null)
        l0_2.a_2.a(it.d(), header.b(), h_2.j(if (legacyScreenCheck) 8f else 16f), 0.0f, 4, null)
        z_2.a_2.a(it.i(), header.a(), h_2.j(if (legacyScreenCheck) -40f else -30f), 0.0f, 4, null)
        it.r(w_2.a_5.a())
    }
}
