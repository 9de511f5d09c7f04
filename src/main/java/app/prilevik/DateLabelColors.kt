/*
 * Pairs a date label's text colour with its background colour.
 */
package app.prilevik

import androidx.compose.ui.graphics.Color

data class DateLabelColors(
    val textColor: Color,
    val bgColor: Color
)
