/*
 * Wraps a c0_2 key as a one-argument function over SemanticsPropertyReceiver that passes the
 * receiver and that key to j0_2.a.
 */
package pass.composables

import kotlin.jvm.internal.Lambda
import r2.c0_2
import r2.j0_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class ModifierSemanticsBlock(
    private val key: c0_2
) : Lambda<Unit>(1), (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        j0_2.a(semantics, key)
    }
}
