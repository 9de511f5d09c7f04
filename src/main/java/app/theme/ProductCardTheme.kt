package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/* Colours and text styles of the product purchase card (app.ixmevex.ui.BuyProductCard). */

/** The buy button's fill, in the brand blue. */
val buttonColor: Color = Color(0xFF2D5DB0)

/** The buy button's fill while it is disabled. */
val disabledButtonColor: Color = Color(0xFFBDC1C6)

/** Secondary text (subtitle, struck-through price) on the dark theme. */
val secondaryTextColorDark: Color = Color(0xFF9AA0A6)

/** Secondary text (subtitle, struck-through price) on the light theme. */
val secondaryTextColorLight: Color = Color(0xFF5F6368)

/** The card's subtitle on the dark theme. */
val subtitleTextStyleDark: TextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, lineHeight = 16.sp)

/** The card's subtitle on the light theme. */
val subtitleTextStyleLight: TextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, lineHeight = 16.sp)

/** The "Starts @ Just" monthly price. */
val startingPriceTextStyle: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, lineHeight = 24.sp)
