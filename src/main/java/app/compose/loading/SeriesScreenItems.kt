package app.compose.loading

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.liveclass.ui.LiveClassAction
import app.liveclass.ui.LiveClassItemCard
import app.masterclass.landing2.MasterclassSeriesAllClassesViewModel
import app.masterclass.schedule.MasterclassScheduleHelper
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.resource_module.R
import theme.bodyTextStyle
import theme.subtitleTextColor

/* Rows and actions of the series all-classes list (SeriesScreenContent). */

/** One class of the series: the live class card, opened (lesson or video) on tap. */
@Composable
fun SeriesLessonItem(item: MasterclassUILessonItem, onLessonClick: (MasterclassUILessonItem) -> Unit) {
    LiveClassItemCard(
        liveClassData = item,
        startPadding = 16.dp,
        showFullSchedule = true,
        onOpenClick = { onLessonClick(item) },
        onRemindClick = null,
        onJoinSeriesClick = null,
        onViewCourseClick = null,
        buttonType = LiveClassAction.OPEN_LESSON_OR_VIDEO,
        buttonText = stringResource(R.string.watch)
    )
}

/** The footer under the last class while no later classes are scheduled. */
@Composable
fun StayTunedForMoreClassesAtBottomUi(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(R.string.stay_tuned_for_more_classes),
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 32.dp),
        color = MaterialTheme.colors.subtitleTextColor,
        style = bodyTextStyle,
        textAlign = TextAlign.Center
    )
}

/** The small spinner shown while an older or a newer page of classes loads. */
@Composable
fun PaginationLoader(modifier: Modifier = Modifier) {
    CircularProgressIndicator(modifier = modifier.size(24.dp), strokeWidth = 2.dp)
}

/**
 * Retry of the no-internet screen: reloads the series and its classes once the device is online,
 * else reports the missing connection again.
 */
class AllClassesRetryAction(
    private val context: Context,
    private val viewModel: MasterclassSeriesAllClassesViewModel,
    private val seriesId: String
) : () -> Unit {
    override fun invoke() {
        if (NetworkUtils.isConnected(context)) {
            viewModel.getMasterclassSeriesDetailsByID(seriesId)
            viewModel.getLessonsBySeriesID(seriesId, "all")
        } else {
            viewModel.setErrorType(MasterclassScheduleHelper.ErrorCode.NO_CONNECTION)
        }
    }
}

/** Retry of the error screen: loads the series and its classes again. */
class AllClassesErrorRetryAction(
    private val context: Context,
    private val viewModel: MasterclassSeriesAllClassesViewModel,
    private val seriesId: String
) : () -> Unit {
    override fun invoke() {
        if (NetworkUtils.isConnected(context)) {
            viewModel.getMasterclassSeriesDetailsByID(seriesId)
            viewModel.getLessonsBySeriesID(seriesId, "all")
        } else {
            viewModel.setErrorType(MasterclassScheduleHelper.ErrorCode.NO_CONNECTION)
        }
    }
}
