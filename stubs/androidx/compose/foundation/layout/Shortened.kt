// Adapter: the app's shortened names for Compose Foundation's Arrangement getters, handing on to the
// library. The letters follow the Arrangement object's getters in alphabetical order (a Bottom,
// b Center, c End, d SpaceAround, e SpaceBetween, f SpaceEvenly, g Start, h Top), as the Colors and
// Alignment letters in androidx/compose/material/Shortened.kt and androidx/compose/ui/Shortened.kt
// do; the callers use them that way (e for a Row whose two texts sit at either end, b for a centred top bar).
package androidx.compose.foundation.layout

/** SpaceBetween */
fun Arrangement.e(): Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween

/** Center */
fun Arrangement.b(): Arrangement.HorizontalOrVertical = Arrangement.Center

/** Start (masterclass/dashboard/MasterclassDashboardSupergroupCard: logo-then-title header rows) */
fun Arrangement.g(): Arrangement.Horizontal = Arrangement.Start
