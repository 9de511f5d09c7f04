/*
 * Acts only when isPass is true: calls writeSelectedFlag with flag and false before sending
 * "passPage" to onClick.
 */
package pass.composables

import androidx.compose.runtime.MutableState

internal class PassPageClickHandler(
    private val isPass: Boolean,
    private val onClick: (String) -> Unit,
    private val flag: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        if (isPass) {
            writeSelectedFlag(flag, false)
            onClick("passPage")
        }
    }
}
