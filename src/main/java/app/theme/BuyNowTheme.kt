package app.theme

import androidx.compose.ui.graphics.Color

/** The "Buy Now" label of the buy-pass buttons, on the brand-blue fill (buttonColor). */
val buyNowTextColor: Color = Color.White
