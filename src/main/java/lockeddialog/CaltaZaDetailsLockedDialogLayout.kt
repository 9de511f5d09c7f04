/*
 * Builds the Compose content of the locked-series dialog: CaltaZaDetailsLockedDialogLayout turns
 * the series into a title and detail lines and hands them to LockedDialogCard, which draws the
 * card. The composable does not close the Dialog on its own. Close and Join now both call dismiss
 * on the dialog passed in, and Join now does so after running its callback.
 */
package lockeddialog

import android.app.Dialog
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.testseries.model.TestSeriesLockedDialogUiModel
import com.dornerio.tbapp.tb_super.ui.fragments.caltaZa.allCaltaZa.model.GoalCaltaZaUIModel

/**
 * The dialog of a live series the student cannot open yet: the series (title, teacher, days and
 * time), the goal whose subscription unlocks it and its cheapest plan, and a "Join now" that hands
 * on to [onJoinNowClick] and closes [dialog].
 */
@Composable
fun CaltaZaDetailsLockedDialogLayout(
    dialog: Dialog,
    caltaZa: GoalCaltaZaUIModel,
    goalData: TestSeriesLockedDialogUiModel,
    onJoinNowClick: () -> Unit
) {
    // The instructor and days lines are dropped when null or empty, but the time line is always
    // kept. Example: instructor "A" with days [Mon, Wed] gives "By A", then "Mon, Wed", then the
    // time range.
    val details = listOfNotNull(
        caltaZa.instructorName?.takeIf { it.isNotEmpty() }?.let { "By $it" },
        caltaZa.scheduleDays?.takeIf { it.isNotEmpty() }?.joinToString(", "),
        "${caltaZa.startTime} - ${caltaZa.endTime}"
    )
    // The callback runs before dismiss, so it still sees the dialog open.
    LockedDialogCard(
        title = caltaZa.caltaZaTitle.orEmpty(),
        details = details,
        goalData = goalData,
        onClose = { dialog.dismiss() },
        onJoinNowClick = {
            onJoinNowClick()
            dialog.dismiss()
        }
    )
}

/** The card both locked-item dialogs show: the item, the goal that unlocks it, and its actions. */
@Composable
internal fun LockedDialogCard(
    title: String,
    details: List<String>,
    goalData: TestSeriesLockedDialogUiModel,
    onClose: () -> Unit,
    onJoinNowClick: () -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        shape = RoundedCornerShape(12.dp)
    ) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) lets the title take the row's free width, which keeps Close at the
                // end.
                Text(text = title, style = MaterialTheme.typography.h6, modifier = Modifier.weight(1f))
                TextButton(onClick = onClose) { Text(text = "Close") }
            }
            details.forEach { Text(text = it, style = MaterialTheme.typography.body2) }
            Text(text = "Unlock this with the ${goalData.goalTitle} subscription", style = MaterialTheme.typography.body1)
            // The plan line appears only when the goal has a cheapest subscription with purchase
            // info; otherwise the card shows only the goal line.
            goalData.getGoalCheapestSubscription()?.getPurchaseInfo()?.cheapestSubscription?.let { plan ->
                Text(text = "Plans start at \u20b9${plan.cost}", style = MaterialTheme.typography.body2)
            }
            Button(onClick = onJoinNowClick, modifier = Modifier.fillMaxWidth()) {
                Text(text = "Join now")
            }
        }
    }
}
