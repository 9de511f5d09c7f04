package app.zaltetia.allTestSeries

import android.app.Dialog
import androidx.compose.runtime.Composable
import app.testseries.goal.SelbeBexListViewModel
import app.testseries.model.TestSeriesLockedDialogUiModel
import com.dornerio.tbapp.base_tb_super.ui.fragments.testSeries.allTestSeries.models.SelbeBexListItemModel
import lockeddialog.LockedDialogCard

/**
 * The dialog of a test series the student cannot open yet: the series (name, number of tests,
 * highlights), the goal whose subscription unlocks it, and a "Join now" that hands on to
 * [onJoinClick] (where [viewModel] posts the goal lead) and closes [dialog]. [screen] is the page
 * the dialog was opened on.
 */
@Composable
fun TestSeriesDetailsDialogLayout(
    viewModel: SelbeBexListViewModel,
    dialog: Dialog,
    testSeries: SelbeBexListItemModel,
    dialogFragmentData: TestSeriesLockedDialogUiModel,
    screen: String,
    onJoinClick: () -> Unit
) {
    val details = listOfNotNull(
        testSeries.testsCount?.takeIf { it.isNotEmpty() }?.let { "$it tests" }
    ) + testSeries.highlights.orEmpty()
    LockedDialogCard(
        title = testSeries.testSeriesName,
        details = details,
        goalData = dialogFragmentData,
        onClose = { dialog.dismiss() },
        onJoinNowClick = {
            onJoinClick()
            dialog.dismiss()
        }
    )
}
