package app.goalselection

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.goal.state.AppPrefs
import app.liveclass.ui.ErrorRetryUI
import app.lorroza.goal.goalCategorySheet
import app.syrilin.TellaNiaViewModel
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalSelectionUIState
import com.dornerio.tbapp.models.tb_super.goalSelection.goalCategoryFilter.GoalCategoryTag

/**
 * The goal selection screen: loads the goals ([goalIds] and [categoryIds], or the goals of the
 * category when [showCategoryGoals]) and shows them on [GoalSelectionPage], with the category's
 * name on top when one is given. Picking a category chip, or a category in the filter sheet,
 * reloads the goals of that category.
 */
@Composable
fun GoalSelectionScreen(
    viewModel: TellaNiaViewModel,
    goalIds: String,
    categoryIds: String,
    isFromDashboard: Boolean,
    showCategoryGoals: Boolean,
    categoryName: String?
) {
    val uiState by viewModel.uiStateFlow.collectAsState()
    val allFilterTag = remember { viewModel.createAllGenericFilterTag() }
    var selectedFilterTag by remember { mutableStateOf(allFilterTag) }
    var showFilterSheet by remember { mutableStateOf(false) }
    val categoryTags by viewModel.categoryTags.observeAsState()

    val onCategorySelected: (GoalCategoryTag) -> Unit = { tag ->
        selectedFilterTag = tag
        // The "all" chip drops the filter; any other chip filters by its id.
        val filter = if (tag.id == allFilterTag.id) null else tag.id
        viewModel.fetchCategoryGoals(categoryIds, page = 0, currentFilter = filter)
    }

    val load = {
        if (showCategoryGoals) {
            viewModel.fetchCategoryGoals(categoryIds, isSuperPageLoadingFirstTime = true)
        } else {
            viewModel.fetchGoalsForV2GoalSelection(goalIds, categoryIds)
        }
    }

    LaunchedEffect(goalIds, categoryIds, showCategoryGoals) {
        load()
    }

    Column(modifier = Modifier.fillMaxSize()) {
        if (!categoryName.isNullOrEmpty()) {
            Text(
                text = categoryName,
                style = MaterialTheme.typography.h6,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)
            )
        }
        when (val state = uiState) {
            is GoalSelectionUIState.Loading -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }

            is GoalSelectionUIState.Error -> {
                ErrorRetryUI(
                    modifier = Modifier.padding(top = 48.dp),
                    titleText = state.throwable.message ?: "Something went wrong",
                    onRetryClick = { load() }
                )
            }

            is GoalSelectionUIState.Success -> {
                GoalSelectionPage(
                    uiModel = state.uiModel,
                    // Opened from the dashboard, the goal the student is on is shown as selected.
                    selectedGoalId = if (isFromDashboard) AppPrefs.getSelectedGoalId() else "",
                    categoryIds = categoryIds,
                    viewModel = viewModel,
                    selectedFilterTag = selectedFilterTag,
                    onCategoryFilterSelected = onCategorySelected,
                    onFilterButtonClick = { showFilterSheet = true }
                )
            }
        }
    }

    // The filter button lists every category; picking one filters the goals like its chip does.
    if (showFilterSheet) {
        Dialog(onDismissRequest = { showFilterSheet = false }) {
            goalCategorySheet(
                list = categoryTags,
                selectedTag = selectedFilterTag,
                onFilterTagSelected = { tag ->
                    showFilterSheet = false
                    onCategorySelected(tag)
                }
            )
        }
    }
}
