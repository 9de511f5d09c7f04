package theme

import androidx.compose.ui.graphics.Color

// Colours of the bottom sticky strip that pitches a pass: its dark background and the CTA button.

val stickyStripBackground: Color = Color(0xFF1B1C1F)
val ctaButtonBackground: Color = Color(0xFFFFC533)
