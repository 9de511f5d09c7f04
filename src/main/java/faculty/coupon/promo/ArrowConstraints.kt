/*
 * Stateless constraint block that links arrow.g() to arrow.f().d() and arrow.i() to arrow.f().e().
 */
package faculty.coupon.promo

import r2.*
import r2.l0_2
import r2.z_2

object ArrowConstraints : Function1<f_2, Unit> {
    override fun invoke(arrow: f_2) {
        l0_2.a_2.a(arrow.g(), arrow.f().d(), 0.0f, 0.0f, 6, null)
        z_2.a_2.a(arrow.i(), arrow.f().e(), 0.0f, 0.0f, 6, null)
    }
}
