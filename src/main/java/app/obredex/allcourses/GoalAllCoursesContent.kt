/*
 * Lays out the scrollable all-courses page with a purchase card fixed below it. The selected tag
 * index is kept as local state. A tab tap changes it, which moves the pager and sends a tracking
 * event. The same scroll state drives the page, the pager and the FAB callback, which hears true
 * only while the page is at its top.
 */
package app.obredex.allcourses

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentManager
import allcourses.tagwise.AllCoursesTagWisePager
import allcourses.tagwise.StickyHeaderTabRow
import allcourses.tagwise.trackSubjectChanged
import app.goal.allcourses.model.AllCoursesDataModel
import coil.compose.AsyncImage
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.ComponentClickedData
import com.dornerio.tbapp.models.tb_super.courses.DalteViaLanguage
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.resource_module.R
import courses.ui.GoalAllCoursesViewModel
import viewall.BuyGoalSuperCoachingCard

/**
 * The loaded all-courses page: the goal's pitch image, the tag tabs and one page of courses per tag,
 * and, while the goal is not bought, the buy card of its cheapest subscription. The FAB is expanded
 * only while the page is scrolled to its top.
 */
@Composable
fun GoalAllCoursesContent(
    alnoLia: AlnoLia?,
    data: AllCoursesDataModel,
    goalTitle: String,
    selectedLanguage: DalteViaLanguage?,
    isGoalPurchased: Boolean,
    viewModel: GoalAllCoursesViewModel,
    goalId: String,
    parentFragmentManager: FragmentManager,
    lightImage: String,
    darkImage: String,
    selectedFilterKey: String,
    isDalteViaFlag: Boolean,
    onFabExpandedChange: (Boolean) -> Unit,
    onGarriRexButtonClick: (ComponentClickedData) -> Unit,
    courseName: String = "",
    productName: String = "",
) {
    val context = LocalContext.current
    val scrollState = rememberScrollState()
    val tags = data.tagsList
    // The state is remembered per tags list, so a new list resets the choice. It starts at the
    // first tag marked selected, or at 0 when none is (indexOfFirst gives -1, raised to 0).
    var selectedIndex by remember(tags) {
        mutableStateOf(tags.indexOfFirst { it.isSelected }.coerceAtLeast(0))
    }

    // Keyed on the remembered scroll state, so one collector runs for as long as the composable
    // stays. snapshotFlow skips repeated values, so the callback fires only when the at-top flag
    // flips, for example from 0 to 40 pixels.
    LaunchedEffect(scrollState) {
        snapshotFlow { scrollState.value == 0 }.collect { onFabExpandedChange(it) }
    }

    // The inner column takes all remaining height through weight, which keeps the buy card pinned
    // at the bottom, outside the scrolling area.
    Column(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(scrollState)
        ) {
            // The image follows the system theme, and a blank URL for that theme shows no image at
            // all.
            val pitchImage = if (isSystemInDarkTheme()) darkImage else lightImage
            if (pitchImage.isNotBlank()) {
                AsyncImage(
                    model = pitchImage,
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )
            }
            // Setting selectedIndex recomposes both the tab row and the pager with the new tag.
            // The event uses the tapped tag's name and a fixed screen name when productName is
            // blank.
            StickyHeaderTabRow(tabDataKeys = tags, selectedIndex = selectedIndex) { index ->
                selectedIndex = index
                trackSubjectChanged(
                    clickText = tags[index].tagName,
                    goalId = goalId,
                    goalName = goalTitle,
                    isFromExamScreen = false,
                    context = context,
                    screen = productName.ifBlank { "ZalteTia All Courses" }
                )
            }
            // The pager gets the page's own scroll state, and courseName is passed on as the
            // subcategory id.
            AllCoursesTagWisePager(
                selectedTabIndex = selectedIndex,
                tabDataKeys = tags,
                goalName = goalTitle,
                goalId = goalId,
                viewModel = viewModel,
                goalTitle = goalTitle,
                scrollState = scrollState,
                isFromExamScreen = false,
                subCategoryId = courseName,
            )
        }
        // Shown only for an unbought goal that has a subscription. Prices are rendered with
        // toString, and a null coupon is sent as an empty string.
        if (!isGoalPurchased && alnoLia != null) {
            BuyGoalSuperCoachingCard(
                oldPrice = alnoLia.oldCost.toString(),
                goalId = goalId,
                goalTitle = goalTitle,
                ctaText = stringResource(R.string.join_now),
                subscriptionText = alnoLia.title,
                newPrice = alnoLia.cost.toString(),
                onClick = { id, title ->
                    onGarriRexButtonClick(
                        ComponentClickedData(goalId = id, goalName = title, couponCode = alnoLia.coupon.orEmpty())
                    )
                }
            )
        }
    }
}
