/*
 * Shows a card that sums up two progress figures side by side: tests attempted and notes read.
 * TestAndNotesAnalyticsComponent passes the same uiData to TestAttemptedView and NotesReadView.
 * Each view pairs an icon with a label and a "count/total" line, which TestAndNotesDataColumn lays
 * out. Data flows one way from uiData into formatted strings, and no state is kept. The icons are
 * chosen from MaterialTheme.colors.isLight when each view is composed, so a theme change swaps the
 * artwork when the views recompose.
 */
package analytics.questionsattempted

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dornerio.tbapp.models.tb_super.analytics.ui.TestsAndNotesAnalyticsUiData
import com.dornerio.tbapp.resource_module.R
import theme.AppTypography
import theme.BaseColors

@Composable
fun TestAndNotesAnalyticsComponent(uiData: TestsAndNotesAnalyticsUiData) {
    Card(
        modifier = Modifier
            .wrapContentHeight()
            .padding(start = 1.dp, top = 0.dp, end = 1.dp, bottom = 3.dp),
        shape = RoundedCornerShape(12.dp),
        elevation = 2.dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.surface)
                .padding(15.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With fill = false, each view may be narrower than its weighted share. Because both
            // weights are 3f, each view is capped at half the row's width. SpaceEvenly then
            // spreads any space left over around the two views.
            TestAttemptedView(modifier = Modifier.weight(3f,false),uiData)
            NotesReadView(modifier = Modifier.weight(3f,false), uiData)
        }
    }

}

@Composable
fun TestAttemptedView(modifier: Modifier = Modifier, uiData: TestsAndNotesAnalyticsUiData) {
    Row(
        modifier = modifier.wrapContentWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(getTestAnalyticsIconRes()),
            contentDescription = stringResource(R.string.current_streak_title),
            modifier = Modifier.align(Alignment.CenterVertically)
        )
        TestAndNotesDataColumn(
            modifier = Modifier.align(Alignment.CenterVertically),
            labelTitle = stringResource(id = R.string.tests_attempted_label),
            attempted = uiData.testsAttempted.toString(),
            total = "/${uiData.totalTests}"
        )
    }
}

@Composable
fun NotesReadView(modifier: Modifier = Modifier, uiData: TestsAndNotesAnalyticsUiData) {
    // This row sets no verticalAlignment. Its children are centred instead by their own
    // Modifier.align calls.
    Row(
        modifier = modifier.wrapContentWidth(),
    ) {
        Image(
            painter = painterResource(getNotesAnalyticsIconRes()),
            contentDescription = stringResource(R.string.total_study_hours_title),
            modifier = Modifier.align(Alignment.CenterVertically)
        )
        // This mirrors the tests view but reads notesRead and totalNotes. It uses the notes label
        // and the notes icon.
        TestAndNotesDataColumn(
            modifier = Modifier.align(Alignment.CenterVertically),
            labelTitle = stringResource(id = R.string.notes_read_label),
            attempted = uiData.notesRead.toString(),
            total = "/${uiData.totalNotes}"
        )
    }
}

/**
 * The caller formats every string, so this column only stacks the label above the value line. The
 * start padding of 15.dp keeps the text clear of the icon.
 */
@Composable
fun TestAndNotesDataColumn(modifier: Modifier = Modifier, labelTitle: String, attempted: String,
                           total: String) {
    Column(
        modifier = modifier.padding(start = 15.dp)
    ) {
        Text(
            text = labelTitle,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Start)
                .padding(end = 5.dp),
            color = MaterialTheme.colors.onSurface,
            style = AppTypography.titleMedium
        )
        // The attempted part takes the Text's bodyMedium style and onSurface colour. The total
        // part, slash included, overrides them with the paragraph colour at 14sp bold.
        Text(
            text = buildAnnotatedString {
                append(attempted)
                withStyle(
                    style = SpanStyle(
                        color = BaseColors.paragraph(MaterialTheme.colors),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                ) {
                    append(total)
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp, end = 5.dp),
            color = MaterialTheme.colors.onSurface,
            style = AppTypography.bodyMedium,
        )
    }
}

// Dark-theme artwork is used whenever the current palette is not light.
@Composable
fun getNotesAnalyticsIconRes(): Int {
    val icon = if (!MaterialTheme.colors.isLight) {
        R.drawable.ic_notes_analytics_dark
    } else {
        R.drawable.ic_group_notes
    }
    return icon
}

@Composable
fun getTestAnalyticsIconRes(): Int {
    // This follows the same light/dark choice as getNotesAnalyticsIconRes, but returns the test
    // artwork.
    val icon = if (!MaterialTheme.colors.isLight) {
        R.drawable.ic_test_analytics_dark
    } else {
        R.drawable.ic_group_test
    }
    return icon
}
