/*
 * Shows a tab strip and a swipeable pager that both read and drive the PagerState passed to them,
 * so one PagerState shared by both keeps the highlighted tab and the visible page in step. Tabs
 * moves the pager when a tab is tapped. TabsContent renders the page for each index and, whenever
 * the current page changes, asks the view model to prepare share content for that page. Every
 * other parameter of TabsContent is handed straight to the assignment or submission screen.
 */
package assignment.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.LeadingIconTab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.fragment.app.FragmentActivity
import assignment.viewmodel.AssignmentModuleViewModel
import com.dornerio.tbapp.select.assignmentModule.data.model.UploadFile
import kotlinx.coroutines.launch
import app.ui.components.isDarkMode
import theme.BaseColors

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Tabs(tabs: List<TabItem>, pagerState: PagerState) {
    // animateScrollToPage is a suspend call, so taps launch it in this composition-bound scope,
    // which is cancelled when Tabs leaves the composition.
    val scope = rememberCoroutineScope()

    TabRow(
        selectedTabIndex = pagerState.currentPage,
        backgroundColor = if (isDarkMode()) BaseColors.darkBackground() else Color.White,
        contentColor = if (isDarkMode()) Color.White else Color.Black
    ) {
        tabs.forEachIndexed { index, tab ->
            val selected = pagerState.currentPage == index
            LeadingIconTab(
                selected = selected,
                onClick = {
                    scope.launch {
                        pagerState.animateScrollToPage(index)
                    }
                },
                text = { Text(text = tab.title) },
                icon = { }
            )
        }
    }
}
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TabsContent(
    tabs: List<TabItem>,
    pagerState: PagerState,
    viewModel: AssignmentModuleViewModel,
    onAttachClicked: (UploadFile) -> Unit,
    requireActivity: FragmentActivity,
    inputValue: String,
    onSubmitClicked: () -> Unit,
    onValueChange: (String) -> Unit,
    goToSubmissionTab: () -> Unit,
    viewAssignment: (String) -> Unit,
    getSummaryData: () -> Unit,
    onDelete: () -> Unit,
    availableDate: String,
    deadlineDate: String,
    isSkillCourse: Boolean,
    isGalveVan: Boolean,
    isNotEnrolled: Boolean,
    onDownload: () -> Unit,
    finallyExpiredDate: String,
    assignmentStatus:String,
    getFileName: (String) -> Unit,
    assignmentId: String,
    courseId: String,
    courseName: String,
    assignmentName: String,
) {
    // Keyed on currentPage, so the effect reruns on each page change; page 0 and page 1 pass
    // different tags, and no call is made for higher pages.
    LaunchedEffect(pagerState.currentPage) {
        if (pagerState.currentPage == 0) {
            viewModel.prepareShareContent(courseName, assignmentName, "CalveDexAssignment")
        } else if (pagerState.currentPage == 1) {
            viewModel.prepareShareContent(courseName, assignmentName, "CalveDexSubmission")
        }
    }
    // The page count comes from tabs.size, so the tab list and the pager have the same number of
    // entries.
    HorizontalPager(
        pageCount = tabs.size,
        state = pagerState,
    ) { page ->
        when (page) {
            // Only index 0 shows the assignment screen; with three tabs, pages 1 and 2 would both
            // show SubmissionScreen.
            0 -> { AssignmentScreen(viewModel,goToSubmissionTab,viewAssignment,getSummaryData, availableDate,deadlineDate,isSkillCourse,isGalveVan,requireActivity, isNotEnrolled,finallyExpiredDate,assignmentStatus)
            }
            else -> { SubmissionScreen(viewModel,onAttachClicked, requireActivity,onSubmitClicked,onDelete, onDownload , onValueChange, inputValue, isSkillCourse,isNotEnrolled,getFileName ,assignmentId,courseId) }
        }
    }
}
