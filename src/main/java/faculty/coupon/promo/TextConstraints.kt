/*
 * Stateless object linking text.d() to text.f().b() and text.i() to text.f().e().
 */
package faculty.coupon.promo

import r2.*
import r2.l0_2
import r2.z_2

object TextConstraints : Function1<f_2, Unit> {
    override fun invoke(text: f_2) {
        l0_2.a_2.a(text.d(), text.f().b(), 0.0f, 0.0f, 6, null)
        z_2.a_2.a(text.i(), text.f().e(), 0.0f, 0.0f, 6, null)
    }
}
