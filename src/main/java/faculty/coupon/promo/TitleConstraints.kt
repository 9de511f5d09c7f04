/*
 * Links the title's g() and i() anchors to title.f() and its d() anchor to price.d() with
 * h_2.j(8f), then passes w_2.a_5.a() to title.r; PromoBannerContent builds it with chain.
 */
package faculty.coupon.promo

import p2.h_2

import r2.*
import r2.g_2
import r2.l0_2
import r2.w_2
import r2.z_2

class TitleConstraints(private val price: g_2) : Function1<f_2, Unit> {
    override fun invoke(title: f_2) {
        l0_2.a_2.a(title.g(), title.f().d(), 0.0f, 0.0f, 6, null)
        z_2.a_2.a(title.i(), title.f().e(), 0.0f, 0.0f, 6, null)
        l0_2.a_2.a(title.d(), price.d(), h_2.j(8f), 0.0f, 4, null)
        title.r(w_2.a_5.a())
    }
}
