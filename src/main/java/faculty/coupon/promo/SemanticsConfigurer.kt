/*
 * Semantics block that passes the receiver and the c0_2 value held since construction to j0_2.a on
 * each invocation.
 */
package faculty.coupon.promo

import r2.c0_2
import r2.j0_2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class SemanticsConfigurer(private val text: c0_2) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        j0_2.a(semantics, text)
    }
}
