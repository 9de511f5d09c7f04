/*
 * Wraps the dots indicator in a rounded pill so the dots stand out from whatever lies behind them,
 * with the caller's modifier applied first in the chain.
 */
package mivero

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.components.HorizontalDotsIndicator

@Composable
fun HorizontalIndicator(
    modifier: Modifier = Modifier,
    count: Int,
    selectedIndex: Int,
    activeColor: Color,
    inactiveColor: Color,
    backgroundColor: Color = MaterialTheme.colors.surface
) {
    // Clip comes before background so the fill takes the 24 dp rounded shape, and padding comes
    // after so the 6 dp inset sits inside the coloured area.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(24.dp))
            .background(backgroundColor)
            .padding(6.dp),
        content = {
            HorizontalDotsIndicator(
                count = count,
                selectedColor = activeColor,
                unselectedColor = inactiveColor,
                selectedIndex = selectedIndex
            )
        }
    )
}
