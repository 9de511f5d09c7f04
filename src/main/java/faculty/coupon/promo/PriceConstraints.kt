/*
 * Stateless object linking price.d() to price.f().b() and price.c() to price.f().a().
 */
package faculty.coupon.promo

import r2.*
import r2.l0_2
import r2.z_2

object PriceConstraints : Function1<f_2, Unit> {
    override fun invoke(price: f_2) {
        l0_2.a_2.a(price.d(), price.f().b(), 0.0f, 0.0f, 6, null)
        z_2.a_2.a(price.c(), price.f().a(), 0.0f, 0.0f, 6, null)
    }
}
