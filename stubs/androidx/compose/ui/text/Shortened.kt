// Adapter: the app's shortened name for a Compose PlaceholderVerticalAlign constant, handing on to the
// library. The letter follows the companion's getters in alphabetical order (a AboveBaseline, b Bottom,
// c Center, d TextBottom, e TextCenter, f TextTop, g Top), as the other Shortened adapters do; the caller
// uses e for an inline icon centred on its line of text.
package androidx.compose.ui.text

/** TextCenter */
fun PlaceholderVerticalAlign.Companion.e(): PlaceholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
