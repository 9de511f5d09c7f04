// Adapter: the app's shortened name for a Compose UI Size getter, handing on to the library. i is the
// width: IndividualSolveLiaScreens places a radial glow's centre "40px in from the right edge" at
// Offset(size.i - 40f, -120f).
package androidx.compose.ui.geometry

/** width */
val Size.i: Float get() = width
