/*
 * Column content for a lesson card: a small rounded label with the item's class name, and below it
 * a 5dp triangular pointer shifted sideways by a position kept in shared state. The state is read
 * inside the offset lambda, so changes to it move the pointer during placement without recomposing
 * the column.
 */
package app.liveclass.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import app.reviews.InvertedTriangleOutline
import theme.AppTypography
import theme.BaseColors

class LiveClassItemCardContent(
    private val item: MasterclassUILessonItem,
    private val position: MutableState<Offset>
) {

    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // A null className shows an empty label. Modifier order matters here: the 60dp
            // horizontal padding sits outside the clip and background, so it only insets the chip,
            // while the last 4dp padding sits inside the background, around the text.
            Text(
                text = item.className ?: "",
                modifier = Modifier
                    .wrapContentSize()
                    .padding(horizontal = 60.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(BaseColors.surfaceDivider)
                    .padding(4.dp),
                color = BaseColors.labelText,
                fontSize = 10.sp,
                textAlign = TextAlign.Center,
                style = AppTypography.bodyLarge
            )

            // Pointer below the label, placed 80px right of the recorded x position
            val iconSize = 5.dp
            // The background is painted with the inverted triangle outline as its shape, so only
            // the triangle is filled inside the 5dp box.
            Box(
                modifier = Modifier
                    .offset {
                        // x is in pixels: a recorded x of 120.7f truncates to 120, so the pointer
                        // moves 200px from its normal place; y stays 0, so the pointer remains
                        // right under the label.
                        return@offset IntOffset(
                            x = position.value.x.toInt() + 80,
                            y = 0
                        )
                    }
                    .background(
                        BaseColors.surfaceDivider,
                        InvertedTriangleOutline()
                    )
                    .size(iconSize)
            )
        }
    }

}
