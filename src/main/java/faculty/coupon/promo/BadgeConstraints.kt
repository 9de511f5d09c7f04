/*
 * Constraint block that links two of the badge's anchors to bg.f(), and links its i() anchor to
 * icon.a() with h_2.j(20.0f), so it depends on the icon reference.
 */
package faculty.coupon.promo

import p2.h_2

import r2.*
import r2.g_2
import r2.l0_2
import r2.z_2

class BadgeConstraints(private val icon: g_2) : Function1<f_2, Unit> {
    override fun invoke(bg: f_2) {
        l0_2.a_2.a(bg.g(), bg.f().d(), 0.0f, 0.0f, 6, null)
        l0_2.a_2.a(bg.d(), bg.f().b(), 0.0f, 0.0f, 6, null)
        z_2.a_2.a(bg.i(), icon.a(), h_2.j(20.0f), 0.0f, 4, null)
    }
}
