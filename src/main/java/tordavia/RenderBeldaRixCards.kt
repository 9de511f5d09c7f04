/*
 * Shows lessons as a horizontally scrolling row of cards and passes each card's click, with its
 * lesson, back to the caller.
 */
package tordavia

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.educator.profile.LessonsCard
import com.dornerio.tbapp.models.tb_super.faculty.individualEducator.LessonModel

/**
 * Only the leading inset is adjustable through paddingStart; the trailing inset stays at 16 dp.
 */
@Composable
fun RenderBeldaRixCards(
    list: List<LessonModel>,
    bg: Color = Color.Unspecified,
    paddingStart: Dp = 16.dp,
    onClick: (LessonModel) -> Unit
) {
    // Content padding insets the first and last cards while the row still scrolls edge to edge.
    LazyRow(
        modifier = Modifier.background(bg),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        contentPadding = PaddingValues(
            start = paddingStart,
            end = 16.dp
        )
    ) {
        // Every card receives the same onClick.
        items(list) { item ->
            LessonsCard(item, onClick = onClick)
        }
    }
}
