/*
 * Handles a join or unjoin click. When the join data has an index, it either calls
 * joinUnjoinSeries with false and the series id and then tracks the unjoin, or reports a missing
 * connection. It then runs the supplied action in every case.
 */
package app.masterclass.landing

import android.content.Context
import androidx.compose.runtime.MutableState
import app.masterclass.landing2.MasterclassLandingViewModel
import app.masterclass.schedule.MasterclassScheduleHelper
import com.dornerio.tbapp.masterclass.v2.models.MasterclassJoinUnjoinData
import com.dornerio.tbapp.network.NetworkUtil
import kotlinx.coroutines.Job

internal class JoinUnjoinClickAction(
    private val action: () -> Job,
    private val joinUnjoinData: MutableState<MasterclassJoinUnjoinData?>,
    private val context: Context,
    private val viewModel: MasterclassLandingViewModel,
) : () -> Unit {
    override fun invoke() {
        // A null index skips both the network check and all view model calls, leaving only
        // action().
        if (getJoinUnjoinData(joinUnjoinData).index != null) {
            if (NetworkUtil.isNetworkAvailable(context)) {
                // The request and the tracking event run only when a network is available;
                // otherwise the view model gets NO_CONNECTION and no request is made.
                viewModel.joinUnjoinSeries(false, getJoinUnjoinData(joinUnjoinData).id)
                viewModel.trackSeriesUnjoined(getJoinUnjoinData(joinUnjoinData).id, getJoinUnjoinData(joinUnjoinData).seriesTitle)
            } else
                viewModel.setErrorType(MasterclassScheduleHelper.ErrorCode.NO_CONNECTION)

        }
        // Runs on every path, after any view model call, and its returned Job is ignored.
        action()
    }
}
