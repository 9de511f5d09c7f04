package com.dornerio.ui_kit.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import theme.appFontFamily

/** The ui kit's named text styles, on the app's font. */
object TextStyles {
    /** Label 3: small labels and counters, 12 sp medium. */
    val Label3: TextStyle = TextStyle(fontFamily = appFontFamily, fontSize = 12.sp, fontWeight = FontWeight.Medium, lineHeight = 16.sp)
}
