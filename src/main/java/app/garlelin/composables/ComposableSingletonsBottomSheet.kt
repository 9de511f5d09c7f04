/*
 * Holds two reusable composable lambdas for a bottom sheet. One is a full-size clock image whose
 * tint switches between dark and light BaseColors values through isDarkMode(). The other is a
 * centred "Add" label drawn as a rounded button using MaterialTheme secondary colours.
 */
package app.garlelin.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.isDarkMode
import com.dornerio.tbapp.test.R
import theme.AppTypography
import theme.BaseColors

object ComposableSingletonsBottomSheet {
    /**
     * Uses Image with a ColorFilter rather than Icon, so the tint comes from BaseColors instead of
     * MaterialTheme.
     */
    val iconContent: @Composable (String) -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_clock_new_black),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            colorFilter = ColorFilter.tint(
                if (isDarkMode()) BaseColors.iconTintDark() else BaseColors.iconTintLight()
            )
        )
    }

    /**
     * Modifier order decides the shape. The outer padding of 16 dp horizontal and 12 dp vertical
     * lies outside the rounded background. The later 8 dp vertical padding lies inside it, so the
     * text gets 8 dp of coloured space above and below.
     */
    val addButtonContent: @Composable () -> Unit = {
        Text(
            text = "Add",
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 16.dp,
                    vertical = 12.dp
                )
                .background(
                    color = MaterialTheme.colors.secondary,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(vertical = 8.dp),
            color = MaterialTheme.colors.onSecondary,
            textAlign = TextAlign.Center,
            style = AppTypography.labelLarge
        )
    }
}
