/*
 * Sets the colours and text styles of the goal discount coupon card. The card's fixed colours are
 * plain vals. The colours that change with light and dark mode are Colors extensions that choose
 * on isLight. The text styles take their family from appFontFamily. parseColorOrNull passes its
 * input to BaseColors.
 */
package theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// Colours and text styles of the goal discount coupon card.

val couponCardDarkBackground: Color = Color(0xFF1B2A24)
/**
 * The two ends of the timer's pink gradient, which runs from a deeper tint to a paler one.
 */
val timerGradientStart: Color = Color(0xFFFFE3E3)
val timerGradientEnd: Color = Color(0xFFFFF6F6)
val timerBadgeColor: Color = Color(0xFFE03141)
val couponTextColor: Color = Color(0xFFFFFFFF)
/**
 * The same value as StripTheme's ctaButtonBackground.
 */
val couponButtonColor: Color = Color(0xFFFFC533)

/**
 * The light value equals timerBadgeColor; dark mode uses a lighter red.
 */
val Colors.couponTimerColor: Color get() = if (isLight) Color(0xFFE03141) else Color(0xFFF4707D)
val Colors.couponDescriptionColor: Color get() = if (isLight) Color(0xFF5B5F69) else Color(0xFFC6CCDA)
val Colors.couponPriceColor: Color get() = if (isLight) Color(0xFFFFFFFF) else Color(0xFFF0F2F7)

/**
 * These vals read appFontFamily once, at initialisation, and keep the family they got.
 */
val couponLabelStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium, fontFamily = appFontFamily)
val couponOfferStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold, fontFamily = appFontFamily)
val couponDescriptionStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = appFontFamily)
val couponPriceStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold, fontFamily = appFontFamily)
val couponOldPriceStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = appFontFamily)
val couponTitleStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold, fontFamily = appFontFamily)

/** The colour of a "#RRGGBB" or "#AARRGGBB" string, or null when it is blank or malformed. */
fun parseColorOrNull(hex: String?): Color? = BaseColors.parseColorOrNull(hex)
