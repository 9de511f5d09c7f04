/*
 * Pins three of the header's anchors to header.f(), with h_2.j(16.0f) on the g() and d() links. It
 * also ties header.c() to image.e(), so its position depends on the image reference it was built
 * with.
 */
package faculty.coupon.promo

import p2.h_2

import r2.*
import r2.g_2
import r2.l0_2
import r2.w_2
import r2.z_2

class HeaderConstraints(private val image: g_2) : Function1<f_2, Unit> {
    override fun invoke(header: f_2) {
        l0_2.a_2.a(header.g(), header.f().d(), h_2.j(16.0f), 0.0f, 4, null)

        z_2.a_2.a(header.i(), header.f().e(), 0.0f, 0.0f, 6, null)
        l0_2.a_2.a(header.d(), header.f().b(), h_2.j(16.0f), 0.0f, 4, null)

        z_2.a_2.a(header.c(), image.e(), 0.0f, 0.0f, 6, null)

        header.r(w_2.a_5.a())
    }
}
