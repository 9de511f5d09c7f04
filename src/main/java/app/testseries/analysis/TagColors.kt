package app.testseries.analysis

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

/** The colour of a "Low" score tag: red, lighter on the dark palette. */
fun lowTagColor(colors: Colors): Color =
    if (colors.isLight) Color(0xFFD93025) else Color(0xFFF28B82)
