/*
 * Two composables fill the shared GenericBottomSheet with a light and a dark illustration, a
 * heading, a subheading formatted with the series title, and button labels with their callbacks.
 * The joined sheet offers one primary button and passes null for both secondary fields, while the
 * leave confirmation offers keep as primary and remove as secondary.
 */
package masterclass.series.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dornerio.tbapp.masterclass.R

@Composable
fun MasterclassSeriesJoinedRedirectBottomSheet(
    seriesTitle: String,
    onCrossClick: () -> Unit,
    onExploreClick: () -> Unit
) {
    // The bare false sits between named arguments, which Kotlin accepts only while it stays in its
    // declared position, so reordering GenericBottomSheet's parameters breaks this call.
    GenericBottomSheet(
        lightResId = R.drawable.masterclass_join_tick_illustration_light,
        darkResId = R.drawable.masterclass_join_tick_illustration_dark,
        heading = stringResource(id = R.string.series_joined_text),
        subheading = stringResource(
            id = R.string.masterclass_reminder_set_for_series,
            seriesTitle
        ),
        onCrossClick = onCrossClick,
        primaryBtn = stringResource(id = R.string.masterclass_explore_daily_timeline),
        primaryBtnClick = onExploreClick,
        false,
        secondaryBtn = null,
        secondaryBtnClick = null
    )
}

@Composable
fun MasterclassSeriesUnjoinedConfirmBottomSheet(
    seriesTitle: String,
    onCrossClick: () -> Unit,
    onKeepClick: () -> Unit,
    onRemoveClick: () -> Unit
) {
    // Same layout as the joined sheet, but with true in the unnamed slot and both buttons filled.
    GenericBottomSheet(
        lightResId = R.drawable.masterclass_unjoin_illustration_light,
        darkResId = R.drawable.masterclass_unjoin_illustration_dark,
        heading = stringResource(id = R.string.wait_a_moment_text),
        subheading = stringResource(id = R.string.masterclass_confirm_to_leave_series, seriesTitle),
        onCrossClick = onCrossClick,
        primaryBtn = stringResource(id = R.string.masterclass_keep_series),
        primaryBtnClick = onKeepClick,
        true,
        secondaryBtn = stringResource(id = R.string.masterclass_remove_series),
        secondaryBtnClick = onRemoveClick
    )
}
