package analytics.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.resource_module.R
import theme.AppTypography
import theme.BaseColors

/**
 * Static singletons used as content lambdas
 */
internal object ComposableSingletons {
    //region Study Hours
    @JvmField
    val studyHoursContent: @Composable () -> Unit = {
        val tranlation = stringResource(id = R.string.select_total_study_hours)
        val style = AppTypography.overline
        val color = BaseColors.chipText()
        Text(
            text = tranlation,
            modifier = Modifier
                .wrapContentSize()
                .padding(horizontal = 20.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(BaseColors.chipBackground())
                .padding(8.dp),
            color = color,
            textAlign = TextAlign.Center,
            style = style
        )
    }

    //endregion

    //region Attendance
    @JvmField
    val attendanceInfoContent: @Composable () -> Unit = {
        val tranlation = stringResource(id = R.string.select_attendance_info)
        val style = AppTypography.overline
        val color = BaseColors.chipText()
        Text(
            text = tranlation,
            modifier = Modifier
                .wrapContentSize()
                .padding(horizontal = 20.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(BaseColors.chipBackground())
                .padding(8.dp),
            color = color,
            textAlign = TextAlign.Center,
            style = style
        )
    }

    //endregion
}
