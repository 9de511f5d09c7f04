package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import theme.appFontFamily

/* Colours and text styles of the request-callback card (app.reqcallback.JalvoZaReqCallbackComponent). */

/** Card titles such as "Need our help?" and "Your Free session is booked". */
val boldTitleStyle: TextStyle = TextStyle(fontFamily = appFontFamily, fontSize = 16.sp, fontWeight = FontWeight.Bold, lineHeight = 24.sp)

/** The mobile number the expert will call. */
val mediumBodyStyle: TextStyle = TextStyle(fontFamily = appFontFamily, fontSize = 14.sp, fontWeight = FontWeight.Medium, lineHeight = 20.sp)

/** Background of the "Download Free Brochure" row while the brochure can be downloaded (light theme). */
val brochureEnabledBackground: Color = Color(0xFFD6E2FF)

/** Background of the request-callback rows on the dark theme. */
val callbackDarkBackground: Color = Color(0xFF2F3133)

/** Border of the mobile number box on the dark theme. */
val callbackDarkBorder: Color = Color(0xFF5F6368)

/** Border of the mobile number box on the light theme. */
val callbackLightBorder: Color = Color(0xFFB8C5E6)

/** Start and end of the gradient of the "FREE" title. */
val freeTitleGradientStart: Color = Color(0xFF2F6FEB)
val freeTitleGradientEnd: Color = Color(0xFF8E44EC)
