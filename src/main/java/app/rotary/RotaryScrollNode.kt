/*
 * Implements the rotary handler as a modifier node that forwards each event to optional,
 * replaceable callbacks. Either callback can be swapped through its setter, so the node stays the
 * same object while its behaviour changes.
 */
package app.rotary

import androidx.compose.ui.Modifier

class RotaryScrollNode(
    private var onScrollEvent: ((RotaryScrollEvent) -> Boolean)?,
    private var onPreScrollEvent: ((RotaryScrollEvent) -> Boolean)?
) : Modifier.Node(), RotaryScrollHandler {

    override fun onPreRotaryScrollEvent(event: RotaryScrollEvent): Boolean {
        // With no callback set this returns false instead of failing.
        return onPreScrollEvent?.invoke(event) ?: false
    }

    override fun onRotaryScrollEvent(event: RotaryScrollEvent): Boolean {
        return onScrollEvent?.invoke(event) ?: false
    }

    fun setOnScrollEvent(
        onScrollEvent: ((RotaryScrollEvent) -> Boolean)?
    ) {
        this.onScrollEvent = onScrollEvent
    }

    fun setOnPreScrollEvent(
        onPreScrollEvent: ((RotaryScrollEvent) -> Boolean)?
    ) {
        this.onPreScrollEvent = onPreScrollEvent
    }
}
