/*
 * Supplies a LazyItemScope lambda for the top of an Important Links sheet: a small drag handle, a
 * 20 dp gap and a centered title in the primary color. A 16 dp spacer follows the column.
 */
package app.exam.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyItemScope
import theme.AppTypography
import theme.BaseColors

object ImportantLinksSheetComposables {
    fun getSheetComposable():  @Composable LazyItemScope.()  -> Unit {
        return (@Composable {
            androidx.compose.foundation.layout.Column(
                verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
                horizontalAlignment = androidx.compose.ui.Alignment.Start
            ) {
                // The 48 by 4 dp Box with a rounded background forms the drag handle; it sits at
                // the left edge because the column aligns children to Alignment.Start.
                androidx.compose.foundation.layout.Box(
                    modifier = Modifier
                        .width(48.dp)
                        .height(4.dp)
                        .background(
                            BaseColors.dragHandleColor(MaterialTheme.colors),
                            RoundedCornerShape(3.dp)
                        )
                )
                Spacer(modifier = Modifier.height(20.dp))
                // fillMaxWidth followed by wrapContentSize centers the text across the full width
                // even though the column aligns its children to the start.
                androidx.compose.material.Text(
                    text = "Important Links",
                    modifier = androidx.compose.ui.Modifier.fillMaxWidth().wrapContentSize(),
                    color = androidx.compose.material.MaterialTheme.colors.primary,
                    style = AppTypography.headlineSmall
                )
            }
            // Sits after the Column, not inside it, adding 16 dp below the whole header.
            Spacer(modifier = Modifier.height(16.dp))
        })
    }
}
