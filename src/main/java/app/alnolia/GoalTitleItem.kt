/*
 * Lazy-list item that passes the goal's title and the view model's current faculties to
 * GoalFacultySection.
 */
package app.alnolia

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.dornerio.tbapp.models.tb_super.goalpage.Goal
import app.obdaria.AlnoLiaViewModel

internal class GoalTitleItem(
    private val goal: Goal?,
    private val viewModel: AlnoLiaViewModel
) {

    @Composable
    operator fun invoke(p1: LazyItemScope) {
        // A null goal, goalProperties or title gives an empty title.
        val title = goal?.goalProperties?.title ?: ""
        val selectedFaculties = viewModel.getFaculties()
        GoalFacultySection(title, selectedFaculties)
    }
}
