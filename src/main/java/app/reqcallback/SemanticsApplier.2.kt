package app.reqcallback

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import r2.c0_2
import r2.j0_2

/**
 * Applies tag to each semantics receiver passed in, delegating to j0_2.a.
 */
class SemanticsApplier(
    private val tag: c0_2
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        j0_2.a(receiver, tag)
    }
}
