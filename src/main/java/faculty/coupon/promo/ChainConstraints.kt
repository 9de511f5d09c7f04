package faculty.coupon.promo

import p2.h_2

import r2.*
import r2.g_2

/**
 * Spans from the arrow's end to the image's bottom-side anchor within the parent bounds.
 */
class ChainConstraints(private val image: g_2, private val arrow: g_2) : Function1<f_2, Unit> {
    override fun invoke(chain: f_2) {
        // Links all four sides at once; only the top margin and the vertical bias are set
        o(chain, arrow.b(), image.a(), chain.f().b(), chain.f().a(), 0.0f, h_2.j(6.0f), 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f,
            8144, null)
    }
}
