/*
 * Holds the rupee icon's background and tint chosen per alert type.
 */
package app.payments.alert

import androidx.compose.ui.graphics.Color

internal data class RupeeImageColors(
    val imageBgColor: Color,
    val iconColor: Color,
)
