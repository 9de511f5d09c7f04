/*
 * Shows one exam's info and updates screen in Compose, for the target slug passed in through the
 * fragment arguments. SetupUI asks infoViewModel to load data for that slug, and SetData draws
 * whatever infoUpdateResult holds: a loading placeholder, the full list, or the placeholder plus a
 * retry snackbar. On success the title goes into examTitle for the top bar, and the data is handed
 * to updatesViewModel, whose childPageData can open a child page by itself. Taps on overview
 * sections, update cards and links stack ExamChildPagesFragment over this screen and log an
 * analytics event.
 */
package com.dornerio.tbapp.exam_pages.fragments

import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.viewModels
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ExamScreenEventAttributes
import com.dornerio.tbapp.exam_pages.R
import com.dornerio.tbapp.exam_pages.components.ExamOverVIewItemView
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.ralneRa.info.ExamUpdateAndInfoData
import com.dornerio.tbapp.models.ralneRa.info.Target
import com.dornerio.tbapp.models.ralneRa.info.TargetInfo
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.ExamInfoAndUpdatesRepo
import com.dornerio.ui_kit.base.BaseComposeFragment
import app.analytics.events.ExamScreenEvent
import exam.overview.ExamOverViewHeader
import exam.overview.ExamOverViewLoading
import exam.overview.ExamOverViewItemData
import exam.overview.ImportantLinks
import exam.overview.ImportantLinksHeader
import exam.overview.LatestExamUpdatesCard
import exam.overview.DownloadNotificationCard
import exam.overview.ExamOverviewCallback
import snackbars.RetrySnackBarHost
import app.reviews.showSnackBarWithScaffold
import uicomponents.SectionHeader
import app.ui.components.TbAppTopAppBar
import viewmodel.factory.TypedViewModelFactory
import exam.pages.viewmodels.ExamInfoViewModel
import exam.pages.viewmodels.ExamUpdateViewModel

/**
 * Both view models are tied to the host activity, so their state outlives this fragment's view.
 */
class ExamInfoAndUpdatesFragment : BaseComposeFragment(){
    /**
     * The top bar reads this state, so the bar redraws when SetData writes the loaded title; until
     * then the bar reads " Updates & Info".
     */
    private var examTitle: MutableState<String> = mutableStateOf("")
    /**
     * Stays null when no slug argument was given; then nothing loads and taps open nothing.
     */
    private var targetSlug : String? = null
    /**
     * The factory builds the view model with a new ExamInfoAndUpdatesRepo the first time the
     * activity asks for it.
     */
    val infoViewModel: ExamInfoViewModel by viewModels(ownerProducer = { requireActivity() }) {
        TypedViewModelFactory(ExamInfoViewModel::class) { ExamInfoViewModel(ExamInfoAndUpdatesRepo()) }
    }
    /**
     * Gets each loaded result from SetData and supplies childPageData to NavigateToChildPage.
     */
    val updatesViewModel: ExamUpdateViewModel by viewModels(ownerProducer = { requireActivity() })
    /**
     * Set in BuildExamOverItem; the header reads the view held in this state.
     */
    private var overviewView:  MutableState<ExamOverVIewItemView>? = null

    @Composable
    override fun SetupUI() {
        // Starts a request each time this composable runs; the result comes back through
        // infoUpdateResult, which SetData observes.
        loadTargetInfo()
        val scaffoldState = rememberScaffoldState()
        Scaffold(
            scaffoldState = scaffoldState,
            topBar = {
                TbAppTopAppBar(
                    title = "${examTitle.value} Updates & Info",
                    onNavigationClick = { requireActivity().finish() }
                )
            },
            snackbarHost = { scaffoldState.snackbarHostState }
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                SetData(scaffoldState)
                // The snackbar is drawn at the bottom, and its action calls refreshData, which
                // runs the same load again.
                RetrySnackBarHost(scaffoldState.snackbarHostState, Modifier.align(Alignment.BottomCenter)) {
                    refreshData()
                }
            }
        }
    }

    override fun onInitialize() {
        // Reads the value that newInstance stored under KEY_TARGET_SLUG.
        targetSlug = arguments?.getString(KEY_TARGET_SLUG)
    }

    @Composable
    private fun SetData(scaffoldState: ScaffoldState){
        // observeAsState starts at null, so the else branch draws nothing until the first result
        // arrives.
        when(val res = infoViewModel.infoUpdateResult.observeAsState().value){
            is RequestResult.Loading -> {
                ExamOverViewLoading()
            }
            is RequestResult.Success -> {
                // Throws ClassCastException if a Success carries any other type.
                val data = res.data as ExamUpdateAndInfoData
                val title = data.target.properties.title
                examTitle.value = title
                // Runs on every recomposition while the result is a Success.
                updatesViewModel.setInfoUpdateData(data)
                // Called only in the success branch, so a child page can open only once data has
                // loaded.
                NavigateToChildPage()
                LazyColumn(contentPadding = PaddingValues(vertical = 26.dp)){
                    // The overview item shows only when isInfoComplete returns false.
                    if (!isInfoComplete(data.targetInfo)) {
                        item {
                            BuildExamOverItem(data.targetInfo, data.target, title, data.target.slug)
                        }
                    }

                    // The notification card shows only when a PDF is present, and a tap is logged
                    // with the exam title as its category.
                    data.targetInfo.notificationPdf?.also {
                        item {
                            Spacer(modifier = Modifier.fillMaxWidth().height(16.dp))
                            DownloadNotificationCard("Official Notification for $title has been released", title, it) {
                                trackEvent(title, "Download Notification")
                            }
                        }
                    }

                    // A non-null but empty list still shows the header with count "0"; with 3
                    // updates it shows "3".
                    data.latestExamUpdates?.also { updates ->
                        item {
                            Spacer(modifier = Modifier.fillMaxWidth().height(48.dp))
                            SectionHeader(
                                "Latest Exam Updates",
                                updates.size.toString(),
                                Modifier.padding(start = 16.dp, end = 16.dp)
                            )
                            Spacer(modifier = Modifier.fillMaxWidth().height(12.dp))
                            LazyRow(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .padding(start = 12.dp)
                            ) {
                                items(updates) { page ->
                                    LatestExamUpdatesCard(page) {
                                        // The update's url serves as the child slug, and nothing
                                        // happens while targetSlug is null.
                                        getTargetSlug()?.let { slug ->
                                            openChildPagesFragment(slug, page.url, title)
                                            trackEvent("Latest Exam Updates", page.url)
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // The header and the rows are skipped when childPages is null or empty, and
                    // each row is followed by a thin divider.
                    if(!data.childPages.isNullOrEmpty()){
                        item {
                            ImportantLinksHeader()
                        }
                        items(data.childPages) { page ->
                            ImportantLinks(page) { childPage ->
                                getTargetSlug()?.let { slug ->
                                    openChildPagesFragment(slug, childPage.slug, title)
                                    trackEvent("Important Links", childPage.slug)
                                }
                            }
                            Divider(
                                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                                thickness = 0.5.dp
                            )
                        }
                    }

                }
            }
            is RequestResult.Error -> {
                // The placeholder stays up under the error snackbar, so the screen never shows
                // partial content.
                ExamOverViewLoading()
                OnExamInfoResponseError(
                    throwable = res.throwable,
                    scaffoldState
                )
            }
            else -> {}
        }
    }

    /**
     * targetId is the exam slug; add, unlike replace, leaves this fragment beneath the child, and
     * the back-stack entry lets Back return to it.
     */
    fun openChildPagesFragment(targetId: String, childSlug: String, examTitle: String) {
        val argument = ExamChildPagesFragment.newInstance(childSlug, targetId, examTitle)
        val transaction = parentFragmentManager.beginTransaction()
        transaction
            .add(R.id.fragmentContainer, argument, "ExamChildPagesFragment")
            .addToBackStack("ExamChildPagesFragment")
            .commit()
    }


    @Composable
    fun NavigateToChildPage()
    {
        // A non-null child page with a slug opens the child fragment once per observed value.
        // Recomposing with the same value does not add another fragment.
        val data = updatesViewModel.childPageData.observeAsState().value
        LaunchedEffect(data) {
            // The local copy lets the null check smart-cast the mutable field.
            val slug = targetSlug
            if(slug != null && data != null) {
                // The child page's slug is what gets opened, even though it is stored in a
                // variable named title.
                val title = data.slug
                if (title != null) {
                    openChildPagesFragment(slug, title, examTitle.value)
                    trackEvent("Important Links", title)
                }
            }
        }
    }

    @Composable
    private fun OnExamInfoResponseError(throwable: Throwable, scaffoldState: ScaffoldState){
        val context = LocalContext.current
        // Turns the throwable into a readable message with NetworkUtils and offers a Retry action.
        showSnackBarWithScaffold(
            NetworkUtils.getMessage(context, throwable),
            "Retry",
            scaffoldState
        )
    }
    @Composable
    private fun BuildExamOverItem(infoDetails: TargetInfo, updateData: Target, targetTitle: String, context: String)  {
        val localContext = LocalContext.current
        // remember keeps the same state object across recompositions; before the AndroidView is
        // built, it holds a placeholder view made from the context.
        overviewView = remember { mutableStateOf(ExamOverVIewItemView(localContext)) }
        ExamOverViewHeader(overviewView!!.value, context, targetTitle)
        Spacer(modifier = Modifier.heightIn(min = 14.dp))
        val contentModifier = Modifier.wrapContentWidth().padding(start = 16.dp, end = 16.dp)
        AndroidView(
            factory = {
                ExamOverVIewItemView(it).apply {
                    // The factory sets this data only when the view is created.
                    data.value = ExamOverViewItemData(infoDetails, updateData)
                    setSectionClickListener(object : ExamOverviewCallback {
                        override fun onSelected(childSlug: String?, section: String) {
                            // Null or empty section slugs are ignored, so those sections do
                            // nothing when tapped.
                            if (childSlug != null && childSlug.isNotEmpty()) {
                                getTargetSlug()?.let { slug ->
                                    openChildPagesFragment(slug, childSlug, targetTitle)
                                    trackEvent("Exam Overview", section)
                                }
                            }
                        }
                    })
                    // post runs the assignment later, outside the factory call, and the header
                    // then recomposes with this real view in place of the placeholder.
                    post { overviewView!!.value = this }
                }
            },
            modifier = contentModifier
        )
    }

    private fun loadTargetInfo() {
        // Does nothing when the slug is null.
        targetSlug?.also { infoViewModel.loadInfoAndUpdates(it) }
    }

    private fun refreshData() {
        loadTargetInfo()
    }

    // Decides whether the exam overview item is left out of the list
    private fun isInfoComplete(info: TargetInfo): Boolean {
        // Holds the stages that have no date to show; it is null when stages is null.
        val stagesWithoutDate = info.stages?.filter { it.dateToShow == null }
        // Checks run in order, and true hides the item: first, both dates missing hides it.
        if (info.lastDateToApply == null && info.registrationStart == null) return true
        // If either date fails the server-date check, the item is shown.
        if (!AppUtils.isValidServerDate(info.lastDateToApply) || !AppUtils.isValidServerDate(info.registrationStart)) return false
        // One undated stage is enough to hide the item.
        if (!stagesWithoutDate.isNullOrEmpty()) return true
        // Reaching this line means every stage has a date, or the list is empty, so the item is
        // shown.
        if (info.stages?.size != null) return false
        // A nonzero vacancy count shows the item. For example, valid dates, null stages, 0
        // vacancies and a salary set give false, so the item is shown.
        if (info.noOfVacancies != null && info.noOfVacancies != 0) return false
        return info.salary == null && info.qualification == null
    }

    companion object {
        private const val KEY_TARGET_SLUG = "target_slug"

        /**
         * Stores the slug under the key that onInitialize reads back.
         */
        fun newInstance(targetId: String) = ExamInfoAndUpdatesFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_TARGET_SLUG, targetId)
            }
        }
    }

    /**
     * The click handlers use this to decide whether to open a page at all.
     */
    fun getTargetSlug() = targetSlug
    /**
     * Returns the same state object the top bar reads, so writes through it change the bar.
     */
    fun getExamTitleState() = examTitle

    fun trackEvent(
        category: String,
        clickText: String
    ){
        // The page name uses the current title, which is empty before the first successful load.
        val page = "Specific Exam Screen ~ ${examTitle.value}"
        val buttonAction = "specific_exam_screen_explored"
        AnalyticsTracker.logEvent(
            event = ExamScreenEvent(
                ExamScreenEventAttributes(
                    page = page,
                    click_title = clickText,
                    click_type = category,
                    button_action= buttonAction
                )
            )
            , context = activity
        )
    }
}
