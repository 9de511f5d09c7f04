package feedback.nps

import androidx.compose.animation.Animatable as colorAnimatable
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import app.ui.components.isDarkMode
import com.dornerio.tbapp.feedback.R
import theme.BaseColors

/*
 * Colours and small pieces of the global NPS screen. Ratings fall into three bands: detractors
 * (0-6, red), passives (7-8, BaseColors.passive*) and promoters (9-10, green); a picked chip or a
 * filled comment uses the "selected" (brand blue) colours.
 */

val Colors.detractorBackground: Color get() = if (isLight) Color(0xFFFCE8E6) else Color(0x3DD93025)
val Colors.detractorBadge: Color get() = if (isLight) Color(0xFFD93025) else Color(0xFFF28B82)
val Colors.detractorBorder: Color get() = if (isLight) Color(0xFFF28B82) else Color(0x99D93025)
val Colors.detractorText: Color get() = if (isLight) Color(0xFFC5221F) else Color(0xFFF28B82)

val Colors.promoterBackground: Color get() = if (isLight) Color(0xFFE6F4EA) else Color(0x3D1E8E3E)
val Colors.promoterBadge: Color get() = if (isLight) Color(0xFF1E8E3E) else Color(0xFF81C995)
val Colors.promoterBorder: Color get() = if (isLight) Color(0xFF81C995) else Color(0x991E8E3E)
val Colors.promoterText: Color get() = if (isLight) Color(0xFF137333) else Color(0xFF81C995)

val Colors.selectedBackground: Color get() = if (isLight) Color(0xFFE8F0FE) else Color(0x3D8AB4F8)
val Colors.selectedBorder: Color get() = if (isLight) Color(0xFF2D5DB0) else Color(0xFF8AB4F8)
val Colors.selectedText: Color get() = if (isLight) Color(0xFF2D5DB0) else Color(0xFF8AB4F8)
val Colors.inputBorder: Color get() = if (isLight) Color(0xFFDADCE0) else Color(0xFF44474C)

/** Start colour of the header gradient of a survey (every type shares it); animated once rated. */
fun npsColorA(type: String): Animatable<Color, AnimationVector4D> = colorAnimatable(Color(0xFF3A4E8C))

/** End colour of the header gradient of a survey (every type shares it); animated once rated. */
fun npsColorB(type: String): Animatable<Color, AnimationVector4D> = colorAnimatable(Color(0xFF1F2A44))

/** The large picture at the top of the sheet: the feedback art on the global survey, else the survey's face. */
@Composable
fun npsHeaderIcon(type: String, isGlobal: Boolean): Painter =
    if (isGlobal) painterResource(id = R.drawable.nps_feedback) else npsTypePainter(type)

/** A rating cell above the chosen rating. */
@Composable
fun inactiveStarColor(): Color = if (isDarkMode()) BaseColors.ratingCellDark else BaseColors.lightSurface

/** The rating bar's indicator offset, in pixels. */
fun getRatingValue(ratingValue: MutableState<Float>): Float = ratingValue.value

fun setRatingValue(ratingValue: MutableState<Float>, value: Float) {
    ratingValue.value = value
}

/** Space above the header picture while no rating is chosen. */
@Composable
fun AnimatedVisibilityScope.IconLabel() = ComposableSingletons.`lambda-3`(this)

/** "Share Your Feedback" under the header picture while no rating is chosen. */
@Composable
fun AnimatedVisibilityScope.ShareFeedbackLabel() = ComposableSingletons.`lambda-4`(this)

/** Placeholder of the comment field. */
@Composable
fun CommentsLabel() = ComposableSingletons.`lambda-2`()
