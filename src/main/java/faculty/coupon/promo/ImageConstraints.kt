/*
 * Stateless object tying three of the image's anchors to img.f() with no extra values, so it needs
 * no other reference.
 */
package faculty.coupon.promo

import r2.*
import r2.l0_2
import r2.z_2

object ImageConstraints : Function1<f_2, Unit> {
    override fun invoke(img: f_2) {
        z_2.a_2.a(img.i(), img.f().e(), 0.0f, 0.0f, 6, null)
        l0_2.a_2.a(img.g(), img.f().d(), 0.0f, 0.0f, 6, null)
        l0_2.a_2.a(img.d(), img.f().b(), 0.0f, 0.0f, 6, null)
    }
}
