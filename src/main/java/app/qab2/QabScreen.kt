/*
 * Draws a horizontal bar of quick actions from a list of string resource ids and routes each tap
 * to a screen or service. Each id supplies the label, the value passed to iconRes for the icon,
 * and the action key. On tap, the id is turned into its localized text. handleQabAction matches
 * that text against known resource strings to launch analytics or downloads, open the Intercom
 * messenger, open link in a browser, or call onAssignmentClicked.
 */
package app.qab2

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.bundles.activities.AnalyticsandLeaderBoardBundle
import com.dornerio.tbapp.models.bundles.activities.SelvoLiaDownloadBundle
import com.dornerio.tbapp.resource_module.R
import io.intercom.android.sdk.Intercom
import jalrerio.getID as iconRes
import navigation.ActivityLauncher
import theme.BaseColors.grey80WithDarkSupport
import theme.labelTextStyle
import app.ui.components.isDarkMode

@Composable
fun QabBar(
    context: Context,
    data: List<Int>,
    link: String,
    isPurchased: Boolean,
    courseId: String,
    courseName: String,
    onAssignmentClicked: () -> Unit
) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(if (isDarkMode()) grey80WithDarkSupport() else Color.White),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top

    ) {

        // Items appear left to right in data order, spread out by SpaceBetween; an empty list
        // gives an empty bar.
        data.forEach { item ->
            Column(
                modifier = Modifier
                    .wrapContentWidth()
                    .clickable {
                        // Matching is done on the resolved text rather than the id, so both sides
                        // are resolved through the same context and therefore the same locale.
                        val str : String = context.getString(item)
                        // This lambda fires only in the assignment branch, which calls it
                        // directly.
                        handleQabAction(context, str, link, isPurchased, courseId, courseName) {
                            onAssignmentClicked()
                        }
                    },
                horizontalAlignment = Alignment.CenterHorizontally,

                ) {
                // Every icon gets the same fixed content description, whatever the item.
                Image(
                    painter = painterResource(id = iconRes(item)),
                    contentDescription = "QAB logo",
                    modifier = Modifier.padding(
                        start = 12.dp,
                        top = 16.dp,
                        end = 12.dp,
                        bottom = 8.dp,
                    )
                )
                // Shows the same text that the click handler later matches on.
                Text(
                    text = stringResource(id = item),
                    modifier = Modifier.padding(
                        start = 11.dp,
                        end = 11.dp,
                        bottom = 16.dp,
                    ),
                    color = MaterialTheme.colors.onSurface,
                    style = labelTextStyle()
                )
            }
        }
    }

}

/**
 * Branches are tested in order by equality, so if two resource strings resolved to the same text
 * the first one wins; a name that matches none does nothing.
 */
fun handleQabAction(
    context: Context,
    name: String,
    link: String,
    isPurchased: Boolean,
    courseId: String,
    courseName: String,
    onAssignmentClicked: () -> Unit
) {
    when (name) {
        // isFree is the inverse of isPurchased, here and in the downloads branch.
        context.getString(R.string.action_analytics) -> {
            ActivityLauncher.launch(
                Pair(
                    context,
                    AnalyticsandLeaderBoardBundle(
                        courseId = courseId,
                        courseName = courseName,
                        isFree = !isPurchased
                    )
                )
            )
        }
        context.getString(R.string.action_help) -> {
            Intercom.client().displayMessenger()
        }
        context.getString(R.string.assignment) -> {
            onAssignmentClicked.invoke()
        }
        // link goes into the intent as given and is opened by whichever app handles ACTION_VIEW
        // for that URI.
        context.getString(R.string.calendly_title) -> {
            val browserIntent =
                Intent(Intent.ACTION_VIEW, Uri.parse(link))
            context.startActivity(browserIntent)
        }
        // isSkillCourse is always false when launched from this bar.
        context.getString(R.string.downloads_title) -> {
            ActivityLauncher.launch(
                Pair(
                    context, SelvoLiaDownloadBundle(
                        courseId = courseId,
                        isSkillCourse = false,
                        isFree = !isPurchased
                    )
                )
            )
        }
    }
}
