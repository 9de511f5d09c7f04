/*
 * Body identical to ModifierSemanticsBlock: invoke hands the SemanticsPropertyReceiver and the
 * stored c0_2 key to j0_2.a.
 */
package pass.composables

import kotlin.jvm.internal.Lambda
import r2.c0_2
import r2.j0_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class ModifierSemanticsBlockAlt(
    private val key: c0_2
) : Lambda<Unit>(1), (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        j0_2.a(semantics, key)
    }
}
