package app.recommended.compose

import com.dornerio.tbapp.models.passes.TBPass

// Forwards the click only when a pass is available
internal class BuyClickAction(
    private val pass: TBPass?,
    private val onClick: (TBPass) -> Unit,
) : () -> Unit {
    override fun invoke() {
        click()
    }

    /**
     * With a null pass the click does nothing.
     */
    private fun click() = pass?.let(onClick)
}
