/*
 * Lays out a full-width column with one tappable row per category, in the order of the given list.
 * Each row shows the category's title and its goal count. A tap anywhere on the row passes that
 * category object to onCategoryClick.
 */
package app.goalselection

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.tb_super.goalpage.GoalsByCategory
import theme.AppTypography

/**
 * The goal categories of the goal selection page, one row each with its title and how many goals
 * it holds; tapping a row hands its category on.
 */
@Composable
fun showAllGoalCategories(goals: List<GoalsByCategory>, onCategoryClick: (GoalsByCategory) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
        goals.forEachIndexed { index, category ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onCategoryClick(category) }
                    .padding(horizontal = 16.dp, vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A category without a goalCategory or title shows an empty title. weight(1f)
                // gives the title all the row's spare width, which pushes the count to the right
                // end.
                Text(
                    text = category.goalCategory?.title.orEmpty(),
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colors.onSurface,
                    style = AppTypography.bodyMedium
                )
                // A null goals list is counted as 0.
                Text(
                    text = (category.goals?.size ?: 0).toString(),
                    color = MaterialTheme.colors.onSurface,
                    style = AppTypography.bodyMedium
                )
            }
            // Dividers go only between rows. With three categories, indexes 0 and 1 get one and
            // index 2 (lastIndex) gets none; an empty list draws nothing.
            if (index < goals.lastIndex) Divider(modifier = Modifier.padding(horizontal = 16.dp))
        }
    }
}
