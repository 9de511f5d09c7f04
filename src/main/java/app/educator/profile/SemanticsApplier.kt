/*
 * Semantics callback that forwards the receiver and the held reference to r2.j0_2.a.
 */
package app.educator.profile

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class SemanticsApplier(private val reference: r2.c0_2) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        r2.j0_2.a(semantics, reference)
    }
}
