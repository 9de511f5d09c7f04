package app.theme

import androidx.compose.ui.graphics.Color

/** Icons of a transparent top bar over a page header, and of the solid bar once the page scrolls under it. */
val appBarIconColor: Color = Color(0xFFFFFFFF)

/** The same icons in the light theme while the bar is still transparent. */
val appBarIconColorLight: Color = Color(0xFF1C1E22)

/** The bar's solid background once the page has scrolled under it (white icons stay readable on it). */
val appBarScrolledBackground: Color = Color(0xFF1C1E22)
