package app.ui.theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/*
 * Colours and text styles of the subscription plans page (AlnoLiaScreen): the renewal header, the
 * savings banner, the pay-in-3 strip, the EMI toggle row and the loading shimmer.
 */

/** The "EMI available" icon and text of the EMI toggle row: green. */
fun emiHighlightColor(): Color = Color(0xFF1E8E3E)

/** Text shown over a coloured strip (savings banner, switch thumbs): white. */
fun lightContentColor(): Color = Color.White

/** The pay-in-3 strip's background in dark mode (light mode uses a pale blue). */
fun payInStripDarkBackground(): Color = Color(0xFF1A2233)

/** The renewal header's text in light mode. */
fun renewalTextColor(): Color = Color(0xFF1B1C1F)

/** The renewal header's dashed border in light mode: red. */
val Colors.renewalBorderColor: Color get() = Color(0xFFF04354)

/** The "expired"/"expiring" word of the renewal header: red, lighter in dark mode. */
val Colors.renewalHighlightColor: Color get() = if (isLight) Color(0xFFD93025) else Color(0xFFF28B82)

/** The background of a loading plan row. */
fun Colors.shimmerItemBackground(): Color = if (isLight) Color(0xFFF1F3F4) else Color(0xFF2A2B2F)

/** The EMI toggle row's border. */
val Colors.toggleRowBorderColor: Color get() = if (isLight) Color(0xFFDADCE0) else Color(0xFF3C4043)

/** The unchecked switch track in dark and light mode. */
fun switchTrackDark(): Color = Color(0xFF5F6368)
fun switchTrackLight(): Color = Color(0xFFBDC1C6)

/** Emphasised small text (savings banner, partner name). */
fun highlightTextStyle(): TextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.SemiBold, lineHeight = 16.sp)

/** The EMI toggle row's labels. */
fun toggleRowTextStyle(): TextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium, lineHeight = 16.sp)
