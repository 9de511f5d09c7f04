/*
 * Renders a scrollable list of proficiency tests: one title row, then one ProficiencyTestComponent
 * card for each entry in testDetailData.proficiencyTestData, with every card given the caller's
 * onTakeTest callback.
 */
package app.proficiency.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.tests.proficiencyTests.ui.ProficiencyTestUIData
import com.dornerio.tbapp.models.tests.proficiencyTests.ui.ProficiencyTestUIModel
import com.dornerio.tbapp.resource_module.R
import proficiency.tests.ProficiencyTestComponent
import theme.AppTypography

@Composable
fun ProficiencyTestDetailPage(
    testDetailData: ProficiencyTestUIModel,
    onTakeTest: (ProficiencyTestUIData) -> Unit,
) {
    // The list state is remembered, so the scroll position survives recompositions while this
    // composable stays on screen.
    LazyColumn(state = rememberLazyListState()) {
        item {
            Text(
                text = stringResource(R.string.proficiency_test_list_title),
                modifier =
                    Modifier.padding(
                        start = 16.dp,
                        top = 20.dp,
                        end = 16.dp,
                        bottom = 5.dp,
                    ),
                style = AppTypography.bodySmall,
                color = MaterialTheme.colors.onSurface,
            )
        }
        // Cards are built by index over the data list, so three tests give indices 0 to 2, and an
        // empty list shows only the title.
        items(testDetailData.proficiencyTestData.size) { index ->
            // The first card sits a little further below the title
            val top =
                if (index == 0) {
                    20.dp
                } else {
                    16.dp
                }
            // Only start, top and end padding are set, so the gap between two cards comes from the
            // lower card's top padding alone.
            ProficiencyTestComponent(
                modifier =
                    Modifier.padding(
                        start = 16.dp,
                        top = top,
                        end = 16.dp,
                    ),
                proficiencyTestUIData = testDetailData.proficiencyTestData.get(index),
                onTakeTest = onTakeTest,
            )
        }
    }
}
