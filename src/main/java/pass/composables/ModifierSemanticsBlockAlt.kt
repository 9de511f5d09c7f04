package pass.composables

import kotlin.jvm.internal.Lambda
import r2.c0_2
import r2.j0_2
import v1.w_2

/**
 * Same behaviour as ModifierSemanticsBlock: hands its stored reference to j0_2.a.
 */
class ModifierSemanticsBlockAlt(
    private val key: c0_2
) : Lambda<Unit>(1), (w_2) -> Unit {
    override fun invoke(semantics: w_2) {
        j0_2.a(semantics, key)
    }
}
