/*
 * Zero-argument callback that passes the held Boolean state and false to setFlag.
 */
package app.liveclass.ui

import androidx.compose.runtime.MutableState

class ResetFlagAction(
    private val tmp: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() = setFlag(tmp, false)

}
