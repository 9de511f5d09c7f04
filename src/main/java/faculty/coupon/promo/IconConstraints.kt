/*
 * Stateless object linking icon.d() to icon.f().b() and icon.i() to icon.f().e().
 */
package faculty.coupon.promo

import r2.*
import r2.l0_2
import r2.z_2

object IconConstraints : Function1<f_2, Unit> {
    override fun invoke(icon: f_2) {
        l0_2.a_2.a(icon.d(), icon.f().b(), 0.0f, 0.0f, 6, null)
        z_2.a_2.a(icon.i(), icon.f().e(), 0.0f, 0.0f, 6, null)
    }
}
