// Adapter: the app's shortened names for Compose Material's Colors getters, handing on to the
// library. The letters follow the getters' alphabetical order (c background, d error, e onBackground,
// f onError, g onPrimary, h onSecondary, i onSurface, j primary, k primaryVariant, l secondary,
// m secondaryVariant, n surface), which is how the callers use them (i for text, n for backgrounds).
package androidx.compose.material

import androidx.compose.ui.graphics.Color

/** background */
fun Colors.c(): Color = background

/** error */
fun Colors.d(): Color = error

/** onBackground */
fun Colors.e(): Color = onBackground

/** onError */
fun Colors.f(): Color = onError

/** onPrimary */
fun Colors.g(): Color = onPrimary

/** onSecondary */
fun Colors.h(): Color = onSecondary

/** onSurface */
fun Colors.i(): Color = onSurface

/** primary */
fun Colors.j(): Color = primary

/** primaryVariant */
fun Colors.k(): Color = primaryVariant

/** secondary */
fun Colors.l(): Color = secondary

/** secondaryVariant */
fun Colors.m(): Color = secondaryVariant

/** surface */
fun Colors.n(): Color = surface

// The same letters read as properties (IndividualSolveLiaScreens: a Column's fill c under a gradient
// from the accent to n).

/** background */
val Colors.c: Color get() = background

/** surface */
val Colors.n: Color get() = surface
