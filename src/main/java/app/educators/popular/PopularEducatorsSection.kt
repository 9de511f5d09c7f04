/*
 * Lays out a full-width section with a title and a horizontal, lazily composed row of educator
 * cards, one PopularEducatorCard per entry in items.educators, each receiving the same goalId.
 */
package app.educators.popular

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.tb_super.ui.fragments.educators.allEducators.models.PopularEducatorsList
import com.dornerio.tbapp.tb_super.ui.fragments.educators.allEducators.models.PopularEducatorsModel
import com.dornerio.tbapp.ui.sectionTitle

@Composable
fun PopularEducatorsSection(
    items: PopularEducatorsList,
    modifier: Modifier,
    goalId: String,
){
   // educators may be null; the title still renders and the row is simply left empty.
   val educators= items.educators
    Column(
        modifier = modifier
            .background(MaterialTheme.colors.surface)
            .wrapContentHeight()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
        sectionTitle(
            title = "Popular Super Teachers",
            endPaddingForAction = 24.dp,

        )
        // With 16 dp side padding and 16 dp between 150 dp cards, the first card starts 16 dp in
        // and each next card starts 166 dp after the previous one.
        LazyRow(
            contentPadding = PaddingValues(
                horizontal = 16.dp,
                vertical = 0.dp,
            ),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            educators?.let {
                // Cards are created by index, and each element is cast to PopularEducatorsModel,
                // so an element of any other type throws when that card is composed.
                items(educators.size) { index ->
                    PopularEducatorCard(
                        educator = educators[index] as PopularEducatorsModel,
                        goalId = goalId
                    )
                }
            }

        }

    }
}
