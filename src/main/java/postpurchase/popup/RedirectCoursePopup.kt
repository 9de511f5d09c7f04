/*
 * Shows a full-screen dimmed popup with a reason message, one course card and a button, and opens
 * a course when the card or the button is tapped. Both taps call launchCourse, which forwards to
 * launchCourseActivity. That function picks a bundle type and a navigation target from isPurchased
 * and hands all three, with the context, to BaseObreDexModule. The close icon is the one control
 * that calls onCloseClicked. The popup keeps no visibility state of its own, so the caller decides
 * when it is shown or removed.
 */
package postpurchase.popup

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.isDarkMode
import app.ui.components.tbAppFilledButtonLarge
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.tb_super.DalteViaActivityBundle
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.LormeRexModel
import com.dornerio.tbapp.base_tb_super.BaseObreDexModule
import com.dornerio.tbapp.resource_module.R
import com.dornerio.ui_kit.extensions.noRippleClickable
import lormerex.LormeRexCard
import theme.AppTypography
import theme.BaseColors

/**
 * reason is shown as the heading text, the course and goal fields build the card model, and
 * isPurchased picks the launch route. Nothing here hides the popup; onCloseClicked only reports
 * the close tap.
 */
@Composable
fun RedirectCoursePopup(
    reason: String,
    courseId: String,
    courseName: String,
    goalId: String,
    goalName: String,
    courseSubtitle: String?,
    courseDescription: String?,
    imageUrl: String,
    videoLessonCount: String,
    isPurchased: Boolean,
    onCloseClicked: () -> Unit,
) {

    // LocalContext.current can only be read inside a composable, not inside the non-composable
    // click lambdas, so it is captured here and reused by both launch calls.
    val context = LocalContext.current
    // The 0.8 alpha lets the screen behind stay faintly visible, and Arrangement.Center keeps the
    // icon and card stacked in the middle of the screen.
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxSize()
            .background(BaseColors.overlayColor().copy(alpha = 0.8f))
            // Swallows clicks on the dimmed overlay
            .noRippleClickable {
            },
    ) {

        Icon(
            painter = painterResource(id = R.drawable.ic_bottomsheet_close),
            contentDescription = "close icon",
            modifier = Modifier
                .size(20.dp)
                .noRippleClickable {
                    onCloseClicked()
                },
            tint = BaseColors.closeIconTint(),
        )
        Spacer(modifier = Modifier.height(14.dp))
        // The card surface switches between a dark-theme colour and white on each recomposition,
        // because isDarkMode() is evaluated inline.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .background(
                    color = if (isDarkMode()) BaseColors.darkCardBackground() else Color.White,
                    shape = RoundedCornerShape(12.dp),
                ),
        ) {
            Text(
                text = reason,
                modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
                color = MaterialTheme.colors.primary,
                textAlign = TextAlign.Center,
                style = AppTypography.bodyText(),
            )
            // The background is set before padding, so the tinted area also covers the 16 dp side
            // and 10 dp bottom padding around the course card.
            Box(
                modifier = Modifier
                    .background(if (isDarkMode()) BaseColors.darkCourseBackground() else BaseColors.lightCourseBackground())
                    .padding(start = 16.dp, end = 16.dp, bottom = 10.dp),
            ) {
                // The LormeRexModel arguments are positional, so their order must match its
                // constructor. The trailing lambda is the card's tap handler and launches the same
                // course as the button below.
                LormeRexCard.courseCardItem(
                    LormeRexModel(
                        courseId, courseName, courseSubtitle, courseDescription, imageUrl, videoLessonCount,
                        goalId
                    ),
                    null,
                    goalName,
                    null,
                    null
                ) {
                    launchCourse(
                        goalId, goalName, courseId, courseName, isPurchased, context
                    )
                }
            }
            // This button and the card run the identical launchCourse call. Neither one calls
            // onCloseClicked, so the popup stays on screen unless the caller removes it.
            tbAppFilledButtonLarge(
                text = stringResource(R.string.go_to_updated_course),
                contentPadding = PaddingValues(8.dp),
                backgroundColor = BaseColors.buttonBackground(MaterialTheme.colors),
                textColor = Color.White,
                modifier = Modifier.padding(16.dp).fillMaxWidth(),
                onClick = {
                    launchCourse(
                        goalId, goalName, courseId, courseName, isPurchased, context
                    )
                },
            )
        }
    }
}

/**
 * The public entry point forwards its arguments unchanged, in the same order, to the private
 * implementation.
 */
fun launchCourse(goalId: String, goalName: String, courseId: String, courseName: String, isPurchased: Boolean, context: Context) {
    launchCourseActivity(goalId, goalName, courseId, courseName, isPurchased, context)
}

private fun launchCourseActivity(goalId: String, goalName: String, courseId: String, courseName: String, isPurchased: Boolean, context: Context) {
    // A purchased course uses SelvoLiaBundle with the purchased-course target. Any other course
    // uses DalteViaActivityBundle with the plain course target.
    if(isPurchased){
        // The constructor takes only the course id and name, so the goal fields and the flag must
        // be set afterwards, before the bundle is posted.
        val selvoLiaBundle = SelvoLiaBundle(courseId, courseName)
        selvoLiaBundle.goalTitle = goalName
        selvoLiaBundle.goalId = goalId
        selvoLiaBundle.isDalteVia = true
        // The activity is not started here. The context, bundle and activity type are posted as
        // one Triple to BaseObreDexModule, and what starts the screen depends on that type.
        BaseObreDexModule.initBaseObreDexModule(
            Triple(
                context,
                selvoLiaBundle,
                BaseObreDexModule.NavigationTarget.START_PURCHASED_COURSE_ACTIVITY
            )
        )

    } else {
        // This branch passes the goal id, the course id and a fixed source label. courseName and
        // goalName are not used on this path.
        val courseActivityBundle = DalteViaActivityBundle(goalId, courseId, "Redirect popup")
        BaseObreDexModule.initBaseObreDexModule(
            Triple(
                context,
                courseActivityBundle,
                BaseObreDexModule.NavigationTarget.START_COURSE_ACTIVITY
            )
        )
    }

}
