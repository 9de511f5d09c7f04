// Adapter: the app's shortened names for Compose UI's Alignment constants, handing on to the
// library. The letters follow the Alignment.Companion getters' alphabetical order (a Bottom,
// b BottomCenter, c BottomEnd, d BottomStart, e Center, f CenterEnd, g CenterHorizontally,
// h CenterStart, i CenterVertically, j End, k Start, l Top, m TopCenter, n TopEnd, o TopStart), as
// the Colors letters in androidx/compose/material/Shortened.kt do; the callers use them that way
// (i for a Row's verticalAlignment, g for a Column's horizontalAlignment, e and o for a Box).
package androidx.compose.ui

/** Bottom */
fun Alignment.Companion.a(): Alignment.Vertical = Bottom

/** Center */
fun Alignment.Companion.e(): Alignment = Center

/** CenterHorizontally */
fun Alignment.Companion.g(): Alignment.Horizontal = CenterHorizontally

/** CenterVertically */
fun Alignment.Companion.i(): Alignment.Vertical = CenterVertically

/** TopStart */
fun Alignment.Companion.o(): Alignment = TopStart
