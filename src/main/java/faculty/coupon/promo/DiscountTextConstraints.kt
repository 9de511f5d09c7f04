/*
 * Links the text's g() anchor to text.f().d(), its i() anchor to title.a() with h_2.j(8f) and its
 * d() anchor to title.b(), then passes w_2.a_5.a() to text.r.
 */
package faculty.coupon.promo

import p2.h_2

import r2.*
import r2.g_2
import r2.l0_2
import r2.w_2
import r2.z_2

class DiscountTextConstraints(private val title: g_2) : Function1<f_2, Unit> {
    override fun invoke(text: f_2) {
        l0_2.a_2.a(text.g(), text.f().d(), 0.0f, 0.0f, 6, null)
        z_2.a_2.a(text.i(), title.a(), h_2.j(8f), 0.0f, 4, null)
        l0_2.a_2.a(text.d(), title.b(), 0.0f, 0.0f, 6, null)
        text.r(w_2.a_5.a())
    }
}
