package app.theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import theme.BaseColors

/*
 * Colours and text style of the masterclass landing list (app.masterclass.landing
 * MasterclassLandingLazyList): the timeline line beside the class cards, the live strip, the
 * "explore all goals" header and the "show more goals" button. A value on [Colors] follows the
 * light or dark palette; plain values are fixed (callers pick the Dark or Light one).
 */

/** Divider between the goal rows and around the show-more button. */
val Colors.dividerColor: Color get() = BaseColors.dividerColor(this)
val dividerDarkColor: Color = BaseColors.dividerDarkColor()
val dividerLightColor: Color = BaseColors.dividerLightColor()

/** Timeline line beside a class that is streaming now, and beside a joined series' class. */
val Colors.liveTimelineColor: Color get() = BaseColors.liveDateGradientStart()
val Colors.enrolledTimelineColor: Color get() = BaseColors.accent(this)

/** The live strip's gradient (transparent to a faint tint of this colour). */
val liveGradientStartColor: Color = BaseColors.liveDateGradientStart()
val liveGradientEndColor: Color = BaseColors.liveDateGradientStart()

/** The "explore all goals" header's gradient colour on the dark and on the light theme. */
val exploreGradientDarkColor: Color = Color(0xFF1E1F22)
val exploreGradientLightColor: Color = Color(0xFFE8F0FE)

/** The "show more goals" button's gradient: a faint tint on the dark theme, to this on the light one. */
val showMoreGradientColor: Color = Color(0xFF8AB4F8)
val Colors.showMoreGradientLightColor: Color get() = Color(0xFFF1F3F4)

val showMoreTextStyle: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium)
