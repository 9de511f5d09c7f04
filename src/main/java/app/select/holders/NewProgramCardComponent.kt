/*
 * Draws a Compose card that introduces a set of programs and lists one tappable row per entry in a
 * NewProgramCardList. NewProgramsCardComponent lays out the header and then hands each list item
 * to NewProgramCardUiComponent. It forwards the same modifier, fromScreen and click callback to
 * every row. Each row calls the caller's callback, records an analytics event chosen by
 * fromScreen, and then, when a product id exists, starts VelviRaActivity and updates AppPrefs. The
 * layout of the header, and whether the rows use an eager loop or a lazy list, both depend on
 * changeBackgroundColor and fromScreen.
 */
package app.select.holders

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.calveDex.NewProgramCardDataModel
import com.dornerio.tbapp.models.calveDex.NewProgramCardList
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import com.dornerio.tbapp.select.R
import analytics.events2.CalveDexExploreProgramClickedAttributes
import analytics.events.CalveDexExploreProgramClickedEvent
import analytics.events.SkillExploreActivityEvent
import app.analytics.ClickEventAttributes
import app.goal.state.AppPrefs
import theme.accentTextColor
import theme.bodyStyle
import theme.captionStyle
import theme.defaultCardColor
import theme.headingStyle
import theme.parseColorOrNull
import theme.titleStyle
import app.ui.components.isDarkMode

/**
 * Shows the header, then the program rows. onClick runs on every row tap, before any analytics or
 * navigation that row performs.
 */
@Composable
fun NewProgramsCardComponent(
    modifier: Modifier,
    newProgramCardList: NewProgramCardList,
    isFromExamScreen: Boolean,
    fromScreen: String,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    // When changeBackgroundColor is set, only the bottom corners are rounded (8dp), so the top
    // edge stays square. Otherwise all four corners are rounded.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(16.dp)
            .clip(
                if (!newProgramCardList.changeBackgroundColor) RoundedCornerShape(8.dp)
                else RoundedCornerShape(0.dp, 0.dp, 8.dp, 8.dp)
            )
    ) {
        ConstraintLayout(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // All five references are created on every pass, but logo and heading are only
            // attached to composables when changeBackgroundColor is true. In that case the title
            // anchors to heading; in the other case it anchors to brandImage.
            val (logo, heading, title, careerPath, brandImage) = createRefs()

            if (newProgramCardList.changeBackgroundColor) {
                // The logo drawable is picked by theme, using one resource in dark mode and
                // another otherwise. It is pinned to the parent's top-start corner at a fixed 28dp
                // height.
                Image(
                    painter = painterResource(
                        if (isDarkMode()) R.drawable.skill_academy_light_iamge else R.drawable.skill_academy_logo
                    ),
                    contentDescription = "",
                    modifier = modifier
                        .constrainAs(logo) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                        }
                        .wrapContentWidth()
                        .height(28.dp)
                        .padding(top = 0.dp, bottom = 0.dp)
                )
                // This Spacer has no constrainAs, so ConstraintLayout places it at the parent's
                // top-start. The visible gap below the logo comes from the 5dp margin on heading.
                Spacer(modifier = modifier.height(14.dp))
                Text(
                    text = context.getString(R.string.skill_academy_heading),
                    modifier = modifier
                        .constrainAs(heading) {
                            start.linkTo(parent.start)
                            top.linkTo(logo.bottom, margin = 5.dp)
                        }
                        .wrapContentWidth()
                        .wrapContentHeight(),
                    color = MaterialTheme.colors.onSurface,
                    style = headingStyle
                )
            }

            // The title has fixed height and is linked both at the top and to the parent's bottom,
            // so the layout's default bias centers it between those two anchors. With a heading,
            // its top anchor is the heading's top plus 20dp. Without one, it is the brand image's
            // top.
            Text(
                text = context.getString(R.string.programs_to_make_you_job_ready),
                modifier = modifier
                    .constrainAs(title) {
                        if (newProgramCardList.changeBackgroundColor) {
                            top.linkTo(heading.top, margin = 20.dp)
                        } else {
                            top.linkTo(brandImage.top)
                        }
                        start.linkTo(parent.start)
                        bottom.linkTo(parent.bottom)
                    }
                    .wrapContentWidth()
                    .height(26.dp)
                    .padding(top = 0.dp, bottom = 0.dp),
                color = MaterialTheme.colors.onSurface,
                fontWeight = FontWeight.Bold,
                style = titleStyle
            )
            Spacer(modifier = modifier.height(14.dp))
            // The career-path caption hangs 5dp below the title and keeps a 16dp margin above the
            // parent's bottom edge. Its color follows the theme: white in dark mode,
            // accentTextColor otherwise.
            Text(
                text = context.getString(R.string.select_career_path),
                modifier = modifier
                    .constrainAs(careerPath) {
                        start.linkTo(parent.start)
                        top.linkTo(title.bottom, margin = 5.dp)
                        bottom.linkTo(parent.bottom, margin = 16.dp)
                    }
                    .wrapContentWidth()
                    .height(16.dp)
                    .padding(top = 0.dp, bottom = 0.dp),
                color = if (isDarkMode()) Color.White else accentTextColor,
                style = captionStyle
            )
            // The 72x85dp brand image is pinned to the bottom-end corner. In the layout without a
            // heading, its top edge is also where the title aligns.
            Image(
                painter = painterResource(R.drawable.skill_academy_brand_image),
                contentDescription = "",
                modifier = modifier
                    .constrainAs(brandImage) {
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
                    .width(72.dp)
                    .height(85.dp)
            )
        }
        // Every screen except "SkillPageBottomSheet" composes all rows at once, with an 8dp Spacer
        // after each one. The safe cast gives null, and so draws no rows, when list is not a List.
        if (fromScreen != "SkillPageBottomSheet") {
            (newProgramCardList.list as? List<NewProgramCardDataModel>)?.forEach {
                NewProgramCardUiComponent(
                    modifier = modifier,
                    newProgram = it,
                    fromScreen = fromScreen,
                    isDalteVia = isFromExamScreen,
                    onClick = { onClick() }
                )
                Spacer(modifier = modifier.height(8.dp))
            }
        } else {
            // As the only weighted child of the Column, the LazyColumn receives all of the
            // Column's remaining height. This gives the lazy list a bounded height to scroll in,
            // and its rows are spaced 12dp apart.
            LazyColumn(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                modifier = Modifier
                    .weight(0.90f)) {
                items(newProgramCardList.list) { newProgramItem ->

                    NewProgramCardUiComponent(
                        modifier = modifier,
                        newProgram = newProgramItem,
                        fromScreen = fromScreen,
                        isDalteVia = isFromExamScreen,
                        onClick = { onClick() }
                    )
                }

            }
        }
    }
}

/**
 * Draws one program row: a colored strip with a surface Card laid over it. The whole row is
 * clickable and runs callback, analytics and navigation in that order.
 */
@Composable
fun NewProgramCardUiComponent(modifier: Modifier, newProgram: NewProgramCardDataModel, fromScreen: String, isDalteVia: Boolean,onClick: () -> Unit) {
    val context = LocalContext.current
    val colors = MaterialTheme.colors.surface
    ConstraintLayout(modifier = modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .background(colors, RoundedCornerShape(8.dp))
        .clip(RoundedCornerShape(8.dp))
        .clickable {
            // The caller's callback fires first, so it runs even when productId is null and no
            // course gets started.
            onClick()
            // Home and the skill bottom sheet report CalveDexExploreProgramClickedEvent with empty
            // category fields. The string templates turn a null productId or productName into the
            // text "null".
            if (fromScreen == "Home" || fromScreen == "SkillPageBottomSheet") {
                val attributes = CalveDexExploreProgramClickedAttributes()
                attributes.setCategoryName("")
                attributes.setCategoryId("")
                attributes.setProductId("${newProgram.productId}")
                attributes.setProductName("${newProgram.productName}")
                attributes.setScreen(fromScreen)

                // The screen decides the event name: "Home" maps to the home component name, and
                // the only other value reaching this branch, "SkillPageBottomSheet", maps to the
                // bottom sheet name.
                if (fromScreen == "Home") {
                    attributes.setEventName("home_component_program_selected")
                } else {
                    attributes.setEventName("skill_bottom_sheet_component_program_selected")
                }
                AnalyticsTracker.trackEvent(CalveDexExploreProgramClickedEvent(attributes), context)
            } else {
                // Every other screen reports SkillExploreActivityEvent. The page name "Programs"
                // is added only when the running package passes isCalveDexPackage and fromScreen
                // is exactly "Career Program"; in all other cases the event carries just the
                // component and course name.
                val isCalveDexApp = AppUtils.isCalveDexPackage(context.applicationContext.packageName)
                if (isCalveDexApp && fromScreen == "Career Program") {
                    val attributes = ClickEventAttributes()
                    attributes.setComponentName("New program card")
                    attributes.setCourseName("${newProgram.courseName}")
                    attributes.setPageName("Programs")

                    AnalyticsTracker.trackEvent(SkillExploreActivityEvent(attributes), context)
                } else {
                    val attributes = ClickEventAttributes()
                    attributes.setComponentName("New program card")
                    attributes.setCourseName("${newProgram.courseName}")

                    AnalyticsTracker.trackEvent(SkillExploreActivityEvent(attributes), context)
                }
            }
            // Analytics above have already been sent whether or not productId is null, but
            // navigation and the preference write happen only when it is non-null.
            newProgram.productId?.let {
                VelviRaActivity.startCourse(
                    context,
                    it,
                    fromScreen = fromScreen
                )
                // When no career program course is enrolled, the tapped product id is stored as
                // the selected skill course. Otherwise the stored id is set to an empty string.
                // This write comes after startCourse is called.
                if (!AppPrefs.isCareerProgramCoursesEnrolled()) {
                    AppPrefs.setSelectedSkillCourseId(it)
                } else {
                    AppPrefs.setSelectedSkillCourseId("")
                }

            }
        }) {
        val (logo, card) = createRefs()

        // Colored strip behind the card, tinted with the program's color code
        Box(modifier = modifier
            .constrainAs(logo) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }
            .height(82.dp)
            .fillMaxWidth()
            .padding(end = 1.dp)
            .background(
                newProgram.colorCode?.let {
                    parseColorOrNull(it)
                } ?: MaterialTheme.colors.defaultCardColor,
                RoundedCornerShape(8.dp)
            )
            .clip(RoundedCornerShape(8.dp))
            .border(
                BorderStroke(
                    2.dp,
                    newProgram.colorCode?.let {
                        parseColorOrNull(it)
                    } ?: MaterialTheme.colors.defaultCardColor
                ),
                RoundedCornerShape(8.dp)
            )
        )

        // The Card is 82dp tall like the strip and inset 5dp at the start, 1dp at top and bottom,
        // and 2dp at the end. The strip itself ends 1dp short of the right edge. So the colored
        // strip shows as a 5dp band on the left, 1dp lines at top and bottom, and about 1dp on the
        // right.
        Card(
            modifier = modifier
                .constrainAs(card) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .fillMaxWidth()
                .height(82.dp)
                .padding(start = 5.dp, top = 1.dp, end = 2.dp, bottom = 1.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colors.surface)
                .zIndex(1f)
                .shadow(2.dp, RoundedCornerShape(0.dp, 0.dp, 2.dp, 2.dp))
        ) {
            // The two padding calls add together: 20dp at the start, 12dp at the end and 2dp at
            // top and bottom around the title and arrow.
            ConstraintLayout(modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 10.dp, top = 2.dp, end = 2.dp, bottom = 2.dp)
                .padding(start = 10.dp, end = 10.dp)) {
                val (title, arrow) = createRefs()

                // Title Constraints
                Column(
                    modifier = modifier
                        .constrainAs(title) {
                            start.linkTo(parent.start)
                            top.linkTo(parent.top)
                        }
                        .wrapContentWidth()
                        .wrapContentHeight()
                ) {
                    // With a null courseName no title line is drawn, and a long name is cut to one
                    // line.
                    newProgram.courseName?.let {
                        Text(
                            text = it,
                            modifier = modifier
                                .wrapContentWidth()
                                .wrapContentHeight(),
                            color = MaterialTheme.colors.onSurface,
                            maxLines = 1,
                            style = bodyStyle
                        )
                    }
                    Spacer(modifier = modifier.height(4.dp))
                    // A non-null salary is shown after the literal prefix "Avg Salary ". If salary
                    // is null, only the 4dp spacer stays under the title.
                    newProgram.salary?.let {
                        Text(
                            text = "Avg Salary $it",
                            modifier = modifier
                                .wrapContentWidth()
                                .wrapContentHeight(),
                            color = if (isDarkMode()) Color.White else accentTextColor,
                            fontWeight = FontWeight.Medium,
                            style = captionStyle
                        )
                    }
                }

                // The arrow is pinned to the end and linked to both top and bottom, which centers
                // it vertically in the row.
                Image(
                    painterResource(id = R.drawable.right_arrow),
                    "",
                    modifier = modifier
                        .constrainAs(arrow) {
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        }
                        .wrapContentSize()
                )
            }
        }
    }

}
