/*
 * Renders a horizontally scrolling row with one PopularEducatorCard per entry in the list's
 * educators, and every card gets the same goalId.
 */
package app.educator.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.tb_super.ui.fragments.educators.allEducators.models.PopularEducatorsList
import com.dornerio.tbapp.tb_super.ui.fragments.educators.allEducators.models.PopularEducatorsModel
import app.educators.popular.PopularEducatorCard

@Composable
fun MultipleEducators(
    popularEducatorsModel: PopularEducatorsList, goalId: String,
    modifier : Modifier = Modifier
) {
  // The caller's modifier goes on the row itself. The content padding sits inside the scrolling
  // area, so the first and last cards keep a 16 dp edge.
  LazyRow(
      modifier = modifier,
      contentPadding = PaddingValues(horizontal = 16.dp), // Horizontal spacing
      horizontalArrangement = Arrangement.spacedBy(16.dp) // Space between cards
  ) {
    // Nothing is shown when the educators list is missing
    val educators = popularEducatorsModel.educators
    if (educators != null) {
      // Each element is cast to PopularEducatorsModel, so an element of any other type throws
      // ClassCastException during composition.
      items(educators) { educator ->
        PopularEducatorCard(
          educator as PopularEducatorsModel, goalId
        )
      }
    }
  }
}
