// Adapter: the app's shortened names for Compose UI's Brush.Companion gradient builders, handing on
// to the library. The callers pass only a list of colours; the letter is read from their use: m draws
// the streak cards' top-to-bottom card and border gradients (as their sibling belreria cards do with
// verticalGradient).
package androidx.compose.ui.graphics

/** verticalGradient(colors) */
fun Brush.Companion.m(colors: List<Color>): Brush = verticalGradient(colors)

// Color.Companion constants, read as properties; the letters are read from their use in
// preparation_assessment IndividualSolveLiaScreens: i is the text colour of titles and values on the
// light analysis page (topBarContentColor and secondaryTextColor beside it are dark greys) and, at
// alpha 0.08, the faint tint behind chips; g is the top bar's background over the page's picture and
// the far stop of a radial glow.

/** Black */
val Color.Companion.i: Color get() = Black

/** Transparent */
val Color.Companion.g: Color get() = Transparent

/** horizontalGradient(colors): AlnoLiaScreen's savings banner, a thin full-width strip whose gradient
 * runs along its width. */
fun Brush.Companion.c(colors: List<Color>): Brush = horizontalGradient(colors)

/** Transparent, in the call form: the strip behind a bottom sheet's close button, above its
 * rounded body (PendingEmiMandateSetupSheet), which must let the dimmed page show through. */
fun Color.Companion.g(): Color = Transparent
