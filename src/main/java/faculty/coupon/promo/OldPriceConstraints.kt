/*
 * Ties the old price's d() anchor to oldPrice.f().b() and its c() anchor to price.e() with
 * h_2.j(4f), so it moves with the price reference passed in.
 */
package faculty.coupon.promo

import p2.h_2

import r2.*
import r2.g_2
import r2.l0_2
import r2.z_2

class OldPriceConstraints(private val price: g_2) : Function1<f_2, Unit> {
    override fun invoke(oldPrice: f_2) {
        l0_2.a_2.a(oldPrice.d(), oldPrice.f().b(), 0.0f, 0.0f, 6, null)
        z_2.a_2.a(oldPrice.c(), price.e(), h_2.j(4f), 0.0f, 4, null)
    }
}
