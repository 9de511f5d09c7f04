// Adapter: the app's rotary-input modifier element, handing on to Compose's own rotary input
// (Modifier.onRotaryScrollEvent), which delivers the events; each event is passed on as the app's
// app.rotary.RotaryScrollEvent.
package androidx.compose.ui.input.rotary

import androidx.compose.ui.Modifier

/** A modifier that hands each rotary scroll event of the focused node to [onRotaryScrollEvent]. */
@Suppress("FunctionName")
fun OnRotaryScrollEventElement(onRotaryScrollEvent: (app.rotary.RotaryScrollEvent) -> Boolean): Modifier =
    Modifier.onRotaryScrollEvent { event ->
        onRotaryScrollEvent(
            app.rotary.RotaryScrollEvent(event.verticalScrollPixels, event.horizontalScrollPixels, event.uptimeMillis)
        )
    }
