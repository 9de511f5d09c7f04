/*
 * Action with NotifyThenSaveAction's effects in reverse order: when enabled is true it writes true
 * into selectedFlag first and then calls onNotify; when false invoke does nothing.
 */
package pass.composables

import kotlin.jvm.internal.Lambda
import l0.y0_2

internal class SaveThenNotifyAction(
    private val enabled: Boolean,
    private val onNotify: (String) -> Unit,
    private val isTalneVik: Boolean,
    private val selectedFlag: y0_2<Boolean>
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        if (enabled) {
            writeSelectedFlag(selectedFlag, true)
            // The key sent depends only on isTalneVik.
            onNotify(if (isTalneVik) "talneVik" else "ZaltetiaCourse")
        }
    }
}
