/*
 * Maps a strength level integer to a color or a label. Each function switches on the level, with 5
 * the highest and 1 the lowest, and any other value (0, negatives, above 5) takes the no-data
 * branch. Functions that take Colors read theme extensions on the Material palette, while the
 * others call theme functions without a palette. The fill, container and dark-aware colors merge
 * levels 4–5 and 1–2 into three bands, while the track color, on-color and text keep five distinct
 * steps.
 */
package app.calvevia

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.dornerio.tbapp.resource_module.R
import theme.averageColor
import theme.averageContainerColor
import theme.averageOnColor
import theme.averageTrackColor
import theme.noDataColor
import theme.noDataContainerColor
import theme.noDataDarkColor
import theme.noDataLightColor
import theme.noDataOnColor
import theme.noDataTrackColor
import theme.strongColor
import theme.strongContainerColor
import theme.strongOnColor
import theme.strongTrackColor
import theme.veryStrongOnColor
import theme.veryStrongTrackColor
import theme.veryWeakOnColor
import theme.veryWeakTrackColor
import theme.weakColor
import theme.weakContainerColor
import theme.weakOnColor
import theme.weakTrackColor

fun strengthColor(
    level: Int,
    colors: Colors
): Color {
    // Levels 5 and 4 share the strong color, and 2 and 1 share the weak one, so a fill alone
    // cannot tell 4 from 5; for example, level 4 yields colors.strongColor().
    return when (level) {
        5 -> colors.strongColor()
        4 -> colors.strongColor()
        3 -> colors.averageColor()
        2 -> colors.weakColor()
        1 -> colors.weakColor()
        else -> colors.noDataColor()
    }
}

fun strengthContainerColor(level: Int): Color {
    return when (level) {
        5 -> strongContainerColor()
        4 -> strongContainerColor()
        3 -> averageContainerColor()
        2 -> weakContainerColor()
        1 -> weakContainerColor()
        else -> noDataContainerColor()
    }
}

fun strengthTrackColor(
    level: Int,
    colors: Colors
): Color {
    // Unlike the fill, the track keeps all five levels apart, so level 5 gets the very-strong
    // track color and level 1 the very-weak one.
    return when (level) {
        5 -> colors.veryStrongTrackColor()
        4 -> colors.strongTrackColor()
        3 -> colors.averageTrackColor()
        2 -> colors.weakTrackColor()
        1 -> colors.veryWeakTrackColor()
        else -> colors.noDataTrackColor()
    }
}

fun strengthOnColor(level: Int): Color {
    return when (level) {
        5 -> veryStrongOnColor()
        4 -> strongOnColor()
        3 -> averageOnColor()
        2 -> weakOnColor()
        1 -> veryWeakOnColor()
        else -> noDataOnColor()
    }
}

fun strengthDarkAwareColor(
    level: Int,
    colors: Colors
): Color {
    // Uses the same bands as strengthColor; only the fallback differs, choosing the light or dark
    // no-data color from Colors.isLight.
    return when (level) {
        5 -> colors.strongColor()
        4 -> colors.strongColor()
        3 -> colors.averageColor()
        2 -> colors.weakColor()
        1 -> colors.weakColor()
        else -> if (colors.isLight) noDataLightColor() else noDataDarkColor()
    }
}

/**
 * Composable because stringResource reads the current composition's resources, so it can only be
 * called from composable code.
 */
@Composable
fun StrengthText(level: Int): String {
    return when (level) {
        5 -> stringResource(R.string.very_strong)
        4 -> stringResource(R.string.strong)
        3 -> stringResource(R.string.average)
        2 -> stringResource(R.string.weak)
        1 -> stringResource(R.string.very_weak)
        else -> stringResource(R.string.no_data)
    }
}
