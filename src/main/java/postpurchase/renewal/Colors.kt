package postpurchase.renewal

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import theme.BaseColors

private val orangeLight = Color(0xFFFC762D)
private val orangeDeep = Color(0xFFFFA270)
private val redAccent = Color(0xFFFFCCB0)
private val darkSurface = Color(0xFFFFF2EB)
private val orangeMid = Color(0xFFFF8747)
private val redAlt = Color(0xFFFFCCB0)
private val darkBase = Color(0xFFDE501A)
private val neutralSurface = Color(0xFFF3F0FF)

fun getRedAccent() = redAccent

@Composable
fun gradientOrange(): Brush {
    // Vertical gradients run top to bottom, so this starts at orangeDeep and ends at orangeLight.
    // gradientOrangeReverse lists the same two colors in the opposite order.
    return Brush.verticalGradient(listOf(orangeDeep, orangeLight))
}

@Composable
fun gradientOrangeReverse(): Brush {
    return Brush.verticalGradient(listOf(orangeLight, orangeDeep))
}

@Composable
fun gradientOrangeDarkTheme(): Brush {
    // The dark theme uses translucent stops (70% and 80% alpha), so the surface behind shows
    // through the gradient.
    return Brush.verticalGradient(
        listOf(
            darkBase.copy(alpha = 0.7f),
            orangeMid.copy(alpha = 0.8f)
        )
    )
}

@Composable
fun gradientRed(): Brush {
    // The stops come from the shared BaseColors, so changing them there also changes this brush.
    return Brush.verticalGradient(listOf(BaseColors.redStart(), BaseColors.redEnd()))
}

// Solid light tint in the light theme, translucent dark orange otherwise.
fun Colors.getStrokeColor() = if (isLight) darkSurface else darkBase.copy(alpha = 0.24f)

fun getNeutralSurface() = neutralSurface

fun getOrangeMid() = orangeMid

fun getDarkBase() = darkBase

fun getOrangeDeep() = orangeDeep

// The renewal card: its border runs from renewalOrange to renewalOrangeLight (renewalOrangeDark in
// the dark theme); the timer reads in timerOrange (timerOrangeDark in the dark theme).
fun renewalOrange() = orangeLight

fun renewalOrangeDark() = darkBase

fun renewalOrangeLight() = orangeDeep

fun timerOrange() = darkBase

fun timerOrangeDark() = orangeDeep

@Composable
fun gradientOrangeLightTheme(): Brush {
    // The light theme's banner uses the two pale tints, so dark text stays readable on it.
    return Brush.verticalGradient(listOf(darkSurface, redAccent))
}

// The neutral surface in the light theme, a faint dark orange otherwise.
fun Colors.neutralSurface() = if (isLight) neutralSurface else darkBase.copy(alpha = 0.12f)
