package app.reqcallback

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import r2.c0_2
import r2.j0_2

/**
 * Delegates all semantics setup to j0_2 with the given c0_2, for each semantics receiver passed
 * in.
 */
class SemanticsApplier(private val layoutInfo: c0_2) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        j0_2.a(semanticsPropertyReceiver, layoutInfo)
    }
}
