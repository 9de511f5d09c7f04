/*
 * Adds a rotary scroll handler to a modifier chain by appending an element that wraps the given
 * callback.
 */
package app.rotary

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.rotary.OnRotaryScrollEventElement

@Suppress("ModifierFactoryExtensionFunction")
fun Modifier.onRotaryScrollEvent(
    onRotaryScrollEvent: (RotaryScrollEvent) -> Boolean
): Modifier = then(
    OnRotaryScrollEventElement(onRotaryScrollEvent)
)
