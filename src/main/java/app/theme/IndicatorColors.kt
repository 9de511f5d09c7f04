package app.theme

import androidx.compose.ui.graphics.Color

/** Backdrop of a page indicator drawn over a banner image (callers add their own alpha). */
val indicatorBackgroundColor: Color = Color(0xFF000000)
