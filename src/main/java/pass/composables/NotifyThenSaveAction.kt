/*
 * Action that, only when enabled is true, calls onNotify with "talneVik" or "ZaltetiaCourse"
 * chosen by isTalneVik and then writes true into selectedFlag.
 */
package pass.composables

import kotlin.jvm.internal.Lambda
import l0.y0_2

internal class NotifyThenSaveAction(
    private val enabled: Boolean,
    private val onNotify: (String) -> Unit,
    private val isTalneVik: Boolean,
    private val selectedFlag: y0_2<Boolean>
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        if (enabled) {
            onNotify(if (isTalneVik) "talneVik" else "ZaltetiaCourse")
            writeSelectedFlag(selectedFlag, true)
        }
    }
}
