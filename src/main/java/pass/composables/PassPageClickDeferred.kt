/*
 * Acts only when isPass is true: sends "passPage" to onClick, then calls writeSelectedFlag with
 * flag and false.
 */
package pass.composables

import androidx.compose.runtime.MutableState

internal class PassPageClickDeferred(
    private val isPass: Boolean,
    private val onClick: (String) -> Unit,
    private val flag: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        if (isPass) {
            onClick("passPage")
            writeSelectedFlag(flag, false)
        }
    }
}
