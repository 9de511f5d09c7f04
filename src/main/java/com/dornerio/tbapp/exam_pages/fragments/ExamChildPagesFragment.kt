/*
 * Shows one child page of an exam as HTML in a WebView, under a top bar with a hint icon, a share
 * action and back navigation, and above a button that opens an important-links bottom sheet.
 * newInstance packs the slugs and title into arguments, onInitialize copies them into fields, and
 * SetupUI asks the view model to load the page before RenderUI draws it from the view model's
 * LiveData. When popup data arrives, a popup is shown after a delay, and clicking a goal in it
 * passes that goal to the view model. Each targetId the view model emits is tracked and turned
 * into a navigation request sent through RalneRaModule.
 */
package com.dornerio.tbapp.exam_pages.fragments

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.viewModels
import app.analytics.SuperPopupEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.ShareUtils
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.params.ZaltetiaFragmentParams
import com.dornerio.tbapp.repo.repositories.ExamInfoAndUpdatesRepo
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import com.dornerio.tbapp.resource_module.R
import com.dornerio.ui_kit.base.BaseComposeFragment
import components.IconTextButton
import app.ui.components.TbAppTopAppBar
import events.SecondEvent
import app.analytics.events.SuperPopupEvent
import app.extensions.toLiveData
import viewmodel.factory.TypedViewModelFactory
import kotlinx.coroutines.delay
import app.ralnera.RalneRaModule
import app.course.ui2.NorveRaPopup
import exam.pages.viewmodels.ExamInfoViewModel

class ExamChildPagesFragment : BaseComposeFragment() {

    /**
     * Filled from the arguments in onInitialize and null when an argument is missing; SetupUI then
     * loads nothing, and showImportantLinksSheet returns early without a targetSlug.
     */
    var targetSlug: String? = null
    var childSlug: String? = null
    /**
     * The view model is owned by the activity, so other fragments of that activity using the same
     * owner see the same instance, and the factory runs only when that owner has no instance yet.
     */
    val viewModel: ExamInfoViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = {
            TypedViewModelFactory(ExamInfoViewModel::class) {
                ExamInfoViewModel(ExamInfoAndUpdatesRepo())
            }
        }
    )
    /**
     * Starts empty, but onInitialize overwrites it with the TITLE argument, which may be null.
     */
    var examTitle: String? = ""

    companion object {

        fun newInstance(
            childSlugId: String,
            targetSlug: String,
            examTitle: String
        ): ExamChildPagesFragment {
            // These keys must match the ones read in onInitialize, or the matching field is left
            // null.
            val bundle = Bundle()
            bundle.putString("TARGET_SLUG", targetSlug)
            bundle.putString("CHILD_SLUG", childSlugId)
            bundle.putString("TITLE", examTitle)

            return ExamChildPagesFragment().apply {
                arguments = bundle
            }
        }
    }

    private fun showImportantLinksSheet() {
        // Both values are required; if either is null, no sheet is shown and nothing is reported.
        val targetSlug = targetSlug ?: return
        val examTitle = examTitle ?: return

        ImportantLinksBottomSheetDialogFragment.create(
            targetSlug,
            examTitle
        ).show(parentFragmentManager, "ImportantLinksBottomSheetDialogFragment")
    }

    /**
     * Every popup event carries the page "TargetChildPages", and a null targetSlug is sent as an
     * empty string; when the fragment has no context, nothing is tracked.
     */
    private fun trackPopupEvent(
        targetId: String,
        targetSlug: String?,
        isPaid: Boolean,
        eventType: SuperPopupEvent.Companion.EventType,
    ) {
        val attributes = SuperPopupEventAttributes().apply {
            this.isPaid = isPaid
            this.targetId = targetId
            this.targetSlug = targetSlug.orEmpty()
            this.page = "TargetChildPages"
        }
        context?.let {
            AnalyticsTracker.track(
                SuperPopupEvent(
                    attributes = attributes,
                    eventType = eventType,
                ),
                it,
            )
        }
    }

    /**
     * The heading comes first, then a line break, then the description; null parts become empty,
     * so subHeading "Syllabus" with a null description gives "<h1>Syllabus</h1><br>". Link taps
     * are handed to ExternalLinkWebViewClient.
     */
    @Composable
    private fun AddDescriptionView(
        description: String?,
        subHeading: String?
    ) {
        // The WebView is created once by the factory. The update block loads the text and reloads
        // it when the text changes.
        AndroidView(
            factory = {
                val webView = WebView(it)
                webView.layoutParams =
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                webView.settings.javaScriptEnabled = true
                webView.webViewClient = ExternalLinkWebViewClient()
                webView
            },
            update = { webView ->
                val finalData = "<h1>" + subHeading.orEmpty() + "</h1>" + "<br>" + description.orEmpty()
                webView.loadDataWithBaseURL(
                    "", ToolbarUtils.buildHtml(
                        webView.context,
                        finalData,
                        "<body style=\"margin: 0; padding: 10\">"
                    ), "text/html", "utf-8", null
                )
            },
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
        )
    }

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    @Composable
    private fun RenderUI() {
        // Holds the child page heading, copied from childPage below and shown after the exam title
        // in the top bar. It shadows the field of the same name, which is why the next state reads
        // this.targetSlug.
        var targetSlug by remember {
            mutableStateOf("")
        }
        // Starts as the fragment's targetSlug and is replaced by the page's parentPageUrl once the
        // page loads. It is the path segment before childSlug in the shared link.
        var parentUrl by remember {
            mutableStateOf(this.targetSlug.orEmpty())
        }
        val childPageTitle by viewModel.exploredGoal.observeAsState(null)
        val popupData by viewModel.norveRaPopup.observeAsState(null)
        var popupState by remember { mutableStateOf(false) }
        // The top hint is visible at first and hides itself after a few seconds
        var flag by remember { mutableStateOf(true) }

        // Re-runs whenever the explored goal changes. Null or empty values are skipped, so the !!
        // below is reached only with a non-empty title.
        LaunchedEffect(childPageTitle) {
            if (childPageTitle.isNullOrEmpty().not()) {
                viewModel.loadNorveRaPopupDetails(childPageTitle!!)
            }
        }

        // The popup opens 5 seconds after data arrives. If popupData changes within that time, the
        // effect restarts and the wait starts over. If it turns null, the pending show is
        // cancelled.
        LaunchedEffect(popupData) {
            if (popupData != null) {
                delay(5000L)
                popupState = true
            }
        }

        // A tap on the info button sets flag to true. If flag is already true, the key does not
        // change and the running wait is not restarted, so the hint still hides 3 seconds after it
        // first appeared.
        LaunchedEffect(flag){
            if (flag) {
                delay(3000L)
                flag = false
            }

        }

        Scaffold(
            topBar = {
                val title = "$examTitle $targetSlug"
                TbAppTopAppBar(
                    title = title,
                    actions = {
                        IconButton(onClick = { flag = true }) {
                            Icon(imageVector = Icons.Default.Info, contentDescription = null)
                        }
                        IconButton(onClick = {
                            context?.let {
                                // The link is built from parentUrl and childSlug, so parentUrl
                                // "exam-a" with childSlug "notice" gives a link ending in
                                // "exam-a/notice".
                                val shareText = title +
                                    " : Stay updated with latest exam notifications and Prepare with Free Lessons, Tests and Quizzes on PrivoVan\nClick the link below to get started!\n\nhttps://privovan.example/" +
                                    parentUrl + "/" + childSlug
                                ShareUtils.shareText(it, "", shareText)
                            }
                        }) {
                            Icon(imageVector = Icons.Default.Share, contentDescription = null)
                        }
                    },
                    onNavigateBack = {
                        parentFragmentManager.popBackStack()
                    }
                )
            },
        ) {
            // Children of the Box are stacked in order: the scrolling page, the hint icon at the
            // top, the links button at the bottom, and the popup drawn last, on top of the rest.
            Box(modifier = Modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .fillMaxSize(),
                ) {
                    val childPage by viewModel.childPage.observeAsState()
                    // Nothing is drawn until the page arrives. Each emission copies heading and
                    // parentPageUrl into the state read by the top bar, which recomposes it with
                    // the new title and share link.
                    childPage?.let {
                        targetSlug = it.heading
                        parentUrl = it.parentPageUrl
                        AddDescriptionView(
                            it.description.value,
                            it.subHeading
                        )
                    }
                }

                // On entry the icon slides down from 500 px above over 250 ms while fading in over
                // 500 ms. On exit it only fades, over 700 ms.
                AnimatedVisibility(
                    visible = flag,
                    modifier = Modifier.align(Alignment.TopCenter),
                    enter = slideInVertically(
                        animationSpec = tween(durationMillis = 250, easing = LinearOutSlowInEasing),
                        initialOffsetY = { -500 }
                    ) + fadeIn(animationSpec = tween(durationMillis = 500)),
                    exit = fadeOut(animationSpec = tween(durationMillis = 700)),
                ) {
                    Icon(imageVector = Icons.Default.Info, contentDescription = null)
                }

                IconTextButton(
                    "Important Links",
                    R.drawable.ic_menu_black_svg,
                    MaterialTheme.colors.primary,
                    MaterialTheme.colors.onPrimary,
                    Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 20.dp),
                ) {
                    showImportantLinksSheet()
                }

                // POPUP_VIEWED is tracked once each time the popup is shown or its data changes.
                if (popupState) {
                    // Both dismissing and clicking a goal set popupState to false. The same
                    // popupData does not restart the delayed effect above, so the popup stays
                    // hidden until new data arrives.
                    popupData?.let {
                        LaunchedEffect(it) {
                            trackPopupEvent(
                                it.goalId,
                                it.goalProperties?.title,
                                it.isPaid,
                                SuperPopupEvent.Companion.EventType.POPUP_VIEWED
                            )
                        }
                        // The event attributes come from the popup's own goal, while
                        // setExploredGoal receives the goalId and title of the clicked goal.
                        NorveRaPopup(
                            value = it,
                            onDismiss = {
                                trackPopupEvent(
                                    it.goalId,
                                    it.goalProperties?.title,
                                    it.isPaid,
                                    SuperPopupEvent.Companion.EventType.POPUP_CLOSED
                                )
                                popupState = false
                            },
                            onGoalClick = { goalId, title ->
                                trackPopupEvent(
                                    it.goalId,
                                    it.goalProperties?.title,
                                    it.isPaid,
                                    SuperPopupEvent.Companion.EventType.POPUP_CLICKED
                                )
                                popupState = false
                                viewModel.setExploredGoal(goalId, title)
                            }
                        )
                    }
                }
            }
        }
    }

    @Composable
    override fun SetupUI() {
        // Loading needs both slugs; if either is null, no load is requested and the scrolling
        // column stays empty.
        targetSlug?.let { target ->
            childSlug?.let { child ->
                viewModel.loadImportantLinksDescription(target, child)
            }
        }
        RenderUI()
    }

    /**
     * SetupUI, RenderUI and showImportantLinksSheet read these fields, so they must be set before
     * those run.
     */
    override fun onInitialize() {
        targetSlug = arguments?.getString("TARGET_SLUG")
        childSlug = arguments?.getString("CHILD_SLUG")
        examTitle = arguments?.getString("TITLE")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are attached here because they use viewLifecycleOwner, which exists only
        // once the view has been created.
        initViewModelObservers()
    }

    inner class ExternalLinkWebViewClient : WebViewClient() {
        // links are handed to an activity instead of loading inside the WebView

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                try {
                    // try to handle the link inside this app first
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(request?.url.toString())
                    )
                    // setPackage limits the intent to activities of this app's own package. If
                    // none of them handles the URL, startActivity throws, and the catch below
                    // retries without that limit. With no activity attached, nothing starts and no
                    // exception is raised.
                    intent.setPackage(activity?.packageName)
                    activity?.startActivity(intent)
                } catch (e: Exception) {
                    // fall back to any app that can open the link
                    try {
                        activity?.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(
                                    request?.url.toString()
                                )
                            )
                        )
                    } catch (ignored: ActivityNotFoundException) {
                        // no installed app can open the link, so the tap does nothing
                    }
                }

            // Returning true stops the WebView from loading any link itself, even when no app
            // could open it.
            return true
        }
    }

    private fun initViewModelObservers() {
        // Each value emitted here opens the zaltetia screen. The observer is tied to the view
        // lifecycle, so it stops when the view is destroyed.
        viewModel.targetId.toLiveData().observe(viewLifecycleOwner) {
            // first is the targetId and second is the target slug.
            openZaltetiaFragment(it.first, it.second)
        }
    }

    private fun openZaltetiaFragment(targetId: String, targetSlug: String) {
        context?.let {
            // The paid status is looked up when the navigation happens, not when the popup was
            // shown.
            val paidUser = DependencyRepository.isPaidForGoal(targetId)
            AnalyticsTracker.track(
                SecondEvent(
                    SuperPopupEventAttributes().apply {
                        this.isPaid = paidUser
                        this.targetId = targetId
                        this.targetSlug = targetSlug
                        this.page = "TargetChildPages"
                    }
                ), it,
            )
            // source uses the same "TargetChildPages" value as the page attribute of the tracked
            // events.
            val params = ZaltetiaFragmentParams(
                targetId = targetId,
                source = "TargetChildPages",
            )
            val zaltetiaFragmentNavigation = Triple(
                it,
                params,
                RalneRaModule.RalneRaDestination.START_ZALTETIA_FRAGMENT
            )
            // Navigation is passed to RalneRaModule as a context, params and destination triple.
            // Nothing happens when there is no context.
            RalneRaModule.emit(zaltetiaFragmentNavigation)
        }
    }
}
