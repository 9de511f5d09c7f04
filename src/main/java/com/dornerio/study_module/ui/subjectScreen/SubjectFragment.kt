/*
 * Shows one subject's screen: a collapsible header with the subject's title, student count,
 * progress figures and banner, above a non-swipeable pager of lessons, practice and study-note
 * pages. On view creation, init reads the page bundle from the arguments, asks the view model to
 * load the subject by id, and builds all three pages before any response arrives. The first
 * successful response fills the header and removes the pages that singleScreen or zero counts rule
 * out. Loading, server-error and no-network states swap shared container views and shimmers.
 * EventBus close events from lesson or practice screens set refreshRequested and reload, after
 * which results only refresh the header; page views, tab changes and server errors go to
 * analytics.
 */
package com.dornerio.study_module.ui.subjectScreen

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.shared.AppBarStateListener
import app.shared.AppBarStateListener.AppBarState
import app.ui.binding.HomeScreenBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.study_module.R
import com.dornerio.study_module.ui.searchScreen.GalveVanSearchActivity
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.models.events.EventLessonExplore
import com.dornerio.tbapp.models.events.EventStudyPractice
import com.dornerio.tbapp.models.galveVan.bundle.OpenTalneVikSubscriptionActivityBundle
import com.dornerio.tbapp.models.galveVan.bundle.GalveVanSearchBundle
import com.dornerio.tbapp.models.galveVan.bundle.SubjectLessonsBundle
import com.dornerio.tbapp.models.galveVan.bundle.SubjectPageBundle
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.Subject
import com.dornerio.tbapp.models.galveVan.response.SubjectResponse
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.resource_module.R as ResR
import com.dornerio.tbapp.ui.R as UiR
import de.greenrobot.event.EventBus
import app.analytics.AnalyticsEventBuilder2
import app.analytics.BannerTexts
import app.analytics.events.GkPageViewEvent
import app.analytics.events.ScreenViewEvent
import app.analytics.events.SelectScreenClickEvent
import app.study.UiHelpers
import app.study.StudyModule
import app.extensions.loadUrl
import app.reviews.TalneVikBottomStickyStrip
import app.goal.state.AppPrefs
import app.repo.galvevan.SubjectRepository
import retrofit2.HttpException
import app.study.screens.SearchTabPagerAdapter
import app.study.screens.SubjectTabViewModel
import theme.appTheme
import com.dornerio.tbapp.base.utils.ToastUtils
import viewmodel.factory.TypedViewModelFactory

/**
 * Must be built through newInstance so that the page bundle sits under the key readArguments
 * expects.
 */
class SubjectFragment : BaseFragment() {
    /**
     * Inflated in onCreateView, and every view access goes through it, so none of the setup code
     * may run before onCreateView.
     */
    lateinit var binding: HomeScreenBinding
    lateinit var viewModel: SubjectTabViewModel
    /**
     * Null until setupViewPager runs; setupPages and updateTabs reach it through safe calls, so
     * calls made before that do nothing.
     */
    private var pagerAdapter: SearchTabPagerAdapter? = null
    private var appBarStateListener: AppBarStateListener? = null

    /**
     * Assigned in setupPages; updateTabs reads all three, so it must not run before setupViewPager
     * has run.
     */
    lateinit var subjectPracticeFragment: SubjectPracticeFragment
    lateinit var subjectLessonFragment: SubjectLessonsFragment
    lateinit var subjectDrariRoFragment: SubjectDrariRoFragment

    /**
     * Set from the subject's meta counts on the first successful response; a missing meta leaves a
     * flag true, because null != 0.
     */
    private var hasQuestions: Boolean = false
    private var hasLessons: Boolean = false
    private var hasDrariRo: Boolean = false

    /**
     * Once an EventBus close event sets this, results go to dispatchLoadedResult instead of
     * dispatchResult; only this class can set it, and nothing here sets it back to false.
     */
    var refreshRequested = false
        private set
    /**
     * When null, the counts decide which pages stay; 0, 1 or 2 keeps only the lessons, practice or
     * notes page. It is also passed to the pages and to search.
     */
    private var singleScreen: Int? = null

    /**
     * Filled from the page bundle in readArguments; the empty defaults stay when the arguments
     * carry no bundle.
     */
    private var subjectId = ""
    private var defaultScreen = ""
    private var title = ""
    private var parentType = ""
    private var examName = ""

    /**
     * The order matters: readArguments must fill subjectId before fetchSubject and singleScreen
     * and defaultScreen before initViews, and the shimmer starts first so the header shows loading
     * until a result arrives.
     */
    private fun init() {
        setShimmerEnabled(true)
        readArguments()
        initViewModel()
        fetchSubject()
        initViewModelObservers()
        initViews()
        setClickListeners()
        initComposeView()
    }

    private fun initComposeView() {
        // With a global pass the sticky strip is hidden; otherwise holders of a valid pass see the
        // upgrade text and everyone else sees the get-pro text.
        if (AppPrefs.isGlobalPassActive()) {
            binding.composeView.visibility = View.GONE
        } else {
            var btnText = getString(R.string.get_pro)
            if (AppPrefs.hasValidPass()) btnText = getString(R.string.upgrade)
            binding.composeView.setContent {
                binding.composeView.setContent {
                    appTheme {
                        TalneVikBottomStickyStrip(
                            textContent = "Access To All Practice Modules",
                            ctaText = btnText
                        ) {
                            openProSubscription()
                        }
                    }
                }
            }
        }
    }

    private fun openProSubscription() {
        // Unlike openTalneVikPlan, this opens with isCheckout true, and origin and pitch name this
        // bottom strip as the source.
        val openTalneVikSubscriptionActivityBundle =
            OpenTalneVikSubscriptionActivityBundle(
                isCheckout = true,
                origin = "Practice Subject",
                pitch = "Practice Subject - Bottom Sticky"
            )
        StudyModule.sendCaChannelData(Pair(requireContext(), openTalneVikSubscriptionActivityBundle))
    }

    private fun initViewModel() {
        // Scoped to this fragment; the factory lambda runs only when the provider has no instance
        // yet, so an existing view model and its loaded data are reused.
        viewModel =
            ViewModelProvider(
                this,
                TypedViewModelFactory(SubjectTabViewModel::class) {
                    SubjectTabViewModel(
                        SubjectRepository(resources)
                    )
                }
            )[SubjectTabViewModel::class.java]
    }

    private fun fetchSubject() {
        viewModel.loadSubjectData(subjectId)
    }

    private fun initViewModelObservers() {
        // Bound to viewLifecycleOwner so the observer goes away with the view. Before a refresh,
        // loading, success and error all drive the screen; after one, only successes count.
        viewModel.subjectData.observe(viewLifecycleOwner) {
            if (!refreshRequested) {
                dispatchResult(it)
            } else {
                dispatchLoadedResult(it)
            }
        }
    }

    /**
     * Tries each state in turn with safe casts; every branch returns Unit, so the elvis chain
     * stops at the first match, and any other result type is ignored.
     */
    private fun dispatchResult(result: RequestResult<*>) {
        (result as? RequestResult.Success<*>)?.let {
            handleSubjectResponse(it.data as BaseResponse<SubjectResponse>)
        }
            ?: (result as? RequestResult.Loading)?.run { showLoading() }
            ?: (result as? RequestResult.Error<*>)?.run { handleError(this) }
    }

    /**
     * Example: a meta with questionCount 5 and drariRoCount 0 gives hasQuestions true and
     * hasDrariRo false, so with singleScreen null updateTabs drops only the notes page.
     */
    private fun handleSubjectResponse(response: BaseResponse<SubjectResponse>) {
        hideLoading()
        response.data?.subject?.let { bindSubject(it) }
        hasQuestions = response.data?.subject?.meta?.questionCount != 0
        hasLessons = response.data?.subject?.meta?.lessonCount != 0
        hasDrariRo = response.data?.subject?.meta?.drariRoCount != 0
        // The tab strip stays hidden and the pager ignores swipes, so pages change only when code
        // sets currentItem.
        binding.tabPagerBinding.viewPager.offscreenPageLimit = 1
        binding.tabPagerBinding.tabs.visibility = View.GONE
        updateTabs()
    }

    /**
     * The branch depends on connectivity at the moment the error is handled, not on the type of
     * the throwable.
     */
    private fun handleError(result: RequestResult.Error<*>) {
        val error = result.throwable
        setShimmerEnabled(false)
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(error)
        } else {
            onNetworkError(error)
        }
    }

    /**
     * During a refresh, loading and error results are ignored, so the current header and pages
     * stay visible and the tabs are not worked out again.
     */
    private fun dispatchLoadedResult(result: RequestResult<*>) {
        (result as? RequestResult.Success<*>)?.let {
            handleSubjectUpdate(it.data as BaseResponse<SubjectResponse>)
        }
    }

    private fun handleSubjectUpdate(response: BaseResponse<SubjectResponse>) {
        response.data?.subject?.let { bindSubject(it) }
    }

    private fun bindSubject(subject: Subject?) {
        // A missing subject or title falls back to an empty title, both here and in the collapsed
        // app bar.
        val subjectTitle = subject?.properties?.title ?: ""
        binding.examTitle.text = subjectTitle
        binding.headerSubtitle.visibility = View.GONE
        // Each call replaces the previous offset listener with a new one. When collapsed, the
        // header shows the subject title. When expanded, it shows the study tab group title read
        // from the arguments.
        appBarStateListener?.let { binding.appBar.removeOnOffsetChangedListener(it) }
        appBarStateListener = object : AppBarStateListener() {
            override fun onStateChanged(
                appBarLayout: AppBarLayout,
                state: AppBarState
            ) {
                when (state) {
                    AppBarState.COLLAPSED -> {
                        // Collapsed
                        binding.actionText.text = subjectTitle
                    }
                    AppBarState.EXPANDED -> {
                        // Expanded
                        binding.actionText.text = title
                    }
                    else -> {
                        // Do nothing
                    }
                }
            }
        }
        appBarStateListener?.let { binding.appBar.addOnOffsetChangedListener(it) }
        // Only the first three student images are used; indices from 3 on are skipped, and with
        // fewer images the remaining views are not touched.
        subject?.summary?.apply {
            studentImages?.forEachIndexed { index, s ->
                val urlString = ImageLoader.getImageUrl(s)
                if (index == 0) {
                    binding.studentsPicIv1.loadUrl(
                        urlString,
                        placeholder = ResR.drawable.default_user_dp
                    )
                }
                if (index == 1)
                    binding.studentsPicIv2.loadUrl(
                        urlString,
                        placeholder = ResR.drawable.default_user_dp
                    )
                if (index == 2)
                    binding.studentsPicIv3.loadUrl(
                        urlString,
                        placeholder = ResR.drawable.default_user_dp
                    )
            }
            // formatCount shapes the completed student count before the students label is appended
            // after a space.
            val studentsText =
                "${UiHelpers.formatCount(this.completedStudentCount)} ${getString(ResR.string.students)}"
            binding.headerTitle.text = studentsText

            subject.meta?.apply {
                val lessonsText =
                    "${subject.summary?.completedLessonCount} ${getString(ResR.string.lessons_completed_label)}"
                if (this.lessonCount == 0) {
                    binding.primaryLabel.visibility = View.GONE
                    binding.separatorView.visibility = View.GONE
                } else {
                    binding.primaryLabel.visibility = View.GONE
                    binding.separatorView.visibility = View.GONE
                }
                // Reads as the label followed by completed over total; for example, 12 completed
                // of 40 questions ends in 12/40.
                val questionsAttempted =
                    "${getString(ResR.string.question_attempted)} ${subject.summary?.completedQuestionCount}/${this.questionCount}"
                // A zero question count hides the status text and the separator it shares with the
                // lessons label.
                if (this.questionCount == 0) {
                    binding.statusText.visibility = View.GONE
                    binding.separatorView.visibility = View.GONE
                } else {
                    binding.statusText.text = questionsAttempted
                }
                val notes =
                    "${getString(ResR.string.notes)}: ${subject.summary?.completedDrariRoCount}/${this.drariRoCount}"
                // Zero notes hides the footer text and the bottom separator; otherwise it reads
                // like the notes label, a colon, then 3/10.
                if (this.drariRoCount == 0) {
                    binding.footerText.visibility = View.GONE
                    binding.bottomSeparator.visibility = View.GONE
                } else {
                    binding.footerText.text = notes
                }
            }
        }
        val bgImage = subject?.properties?.bgImage ?: ""
        binding.bannerBackgroundIv.loadUrl(bgImage, placeholderColor = ResR.color.dodger_blue)
    }

    private fun initViews() {
        setupViewPager()
    }

    private fun setupViewPager() {
        // Swipes are turned off, so pages change only from code, such as the defaultScreen jump
        // below.
        binding.tabPagerBinding.viewPager.isUserInputEnabled = false
        pagerAdapter =
            SearchTabPagerAdapter(
                childFragmentManager,
                lifecycle
            )
        binding.tabPagerBinding.viewPager.adapter = pagerAdapter
        binding.tabPagerBinding.tabs.visibility = View.GONE
        // Keeps one page on each side of the current one alive.
        binding.tabPagerBinding.viewPager.offscreenPageLimit = 1
        // Fills the adapter and the three fragment fields that updateTabs reads later.
        setupPages()
        // Only positions 1 and 2 get a label. Any other position keeps an empty tab text.
        TabLayoutMediator(
            binding.tabPagerBinding.tabs,
            binding.tabPagerBinding.viewPager
        ) { tab, position ->
            when (position) {
                1 -> {
                    tab.text = getString(ResR.string.practice)
                }
                2 -> {
                    tab.text = getString(ResR.string.pdfs_title)
                }
            }
        }.attach()

        // Only onPageSelected does anything; it also fires when code sets currentItem, including
        // the defaultScreen jump below.
        binding.tabPagerBinding.viewPager.registerOnPageChangeCallback(
            object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    onTabPageChanged(position)
                }
            }
        )

        // Maps the defaultScreen argument to a start page: "drariRo" goes to 2 and "practice"
        // goes to 1. Any other value, including an empty one, stays on page 0.
        when (defaultScreen) {
            "drariRo" -> {
                binding.tabPagerBinding.viewPager.currentItem = 2
            }
            "practice" -> {
                binding.tabPagerBinding.viewPager.currentItem = 1
            }
        }
    }

    private fun onTabPageChanged(position: Int) {
        trackTabSelected(position)
    }

    /**
     * All three fragments get the same bundle with subjectId, examName and singleScreen. They are
     * added to the adapter as lessons, practice and study notes.
     */
    private fun setupPages() {
        val bundle = Bundle()
        bundle.putParcelable(
            "pageBundle",
            SubjectLessonsBundle(subjectId, examName, singleScreen)
        )
        subjectLessonFragment = SubjectLessonsFragment.newInstance(bundle)
        subjectPracticeFragment = SubjectPracticeFragment.newInstance(bundle)
        subjectDrariRoFragment = SubjectDrariRoFragment.newInstance(bundle)
        // The order of adding sets the positions, lessons 0, practice 1 and notes 2, which the tab
        // labels, defaultScreen and trackTabSelected use until updateTabs removes pages.
        pagerAdapter?.addFragment(subjectLessonFragment)
        pagerAdapter?.addFragment(subjectPracticeFragment)
        pagerAdapter?.addFragment(subjectDrariRoFragment)
    }

    /**
     * With singleScreen null the lessons page is always kept. Example: singleScreen 1 leaves only
     * practice, now at position 0. Any value other than null, 0, 1 or 2 leaves all three pages.
     */
    private fun updateTabs() {
        when (singleScreen) {
            null -> {
                if (!hasQuestions) {
                    pagerAdapter?.removeFragment(subjectPracticeFragment)
                    pagerAdapter?.notifyDataSetChanged()
                }
                if (!hasDrariRo) {
                    pagerAdapter?.removeFragment(subjectDrariRoFragment)
                    pagerAdapter?.notifyDataSetChanged()
                }
            }
            0 -> {
                pagerAdapter?.removeFragment(subjectPracticeFragment)
                pagerAdapter?.removeFragment(subjectDrariRoFragment)
                pagerAdapter?.notifyDataSetChanged()
            }
            1 -> {
                pagerAdapter?.removeFragment(subjectLessonFragment)
                pagerAdapter?.removeFragment(subjectDrariRoFragment)
                pagerAdapter?.notifyDataSetChanged()
            }
            2 -> {
                pagerAdapter?.removeFragment(subjectLessonFragment)
                pagerAdapter?.removeFragment(subjectPracticeFragment)
                pagerAdapter?.notifyDataSetChanged()
            }
        }
    }

    private fun setClickListeners() {
        binding.backImage.setOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.badgeImage.setOnClickListener {
            // Search opens only with a network; offline a short toast is shown and nothing opens.
            if (NetworkUtils.isNetworkAvailable(requireContext())) {
                // Search gets subjectId and singleScreen, along with study_tab_page as the source
                // name.
                val bundle = GalveVanSearchBundle(
                    subjectId,
                    singleScreen
                )
                GalveVanSearchActivity.start(
                    requireContext(),
                    "study_tab_page",
                    bundle
                )
                // Replaces the default activity transition with a fade.
                activity?.overridePendingTransition(
                    ResR.anim.fade_in,
                    ResR.anim.fade_out
                )
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(ResR.string.no_internet_connection),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
    }

    private fun readArguments() {
        arguments?.apply {
            // API 33 added the typed getParcelable; older versions use the untyped form.
            val pageBundle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                getParcelable("pageBundle", SubjectPageBundle::class.java)
            else {
                getParcelable<SubjectPageBundle>("pageBundle")
            }
            // Without arguments or a bundle, every field keeps its default: empty strings and a
            // null singleScreen.
            pageBundle?.let {
                subjectId = it.subjectId
                defaultScreen = it.defaultScreen
                parentType = it.parentType
                examName = it.examName
                title = it.galveVanGroup?.title ?: ""
                singleScreen = it.singleScreen
            }
        }
        // Runs after the fields are read, so the page view carries examName and subjectId.
        trackScreenView()
    }

    /**
     * Shows the no-network container and hides the error and progress ones; each lookup goes
     * through a null-safe view, so a missing view skips that step.
     */
    private fun onNetworkError(error: Throwable) {
        error.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(
            view?.findViewById<View>(UiR.id.empty_state_no_network_container)
        )
        ToastUtils.showToast(
            requireContext(),
            getString(ResR.string.network_not_found)
        )
    }

    /**
     * Like onNetworkError, but shows the server-error container, toasts the message that
     * NetworkUtils builds, and reports the error to analytics.
     */
    private fun onServerError(error: Throwable) {
        error.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(
            view?.findViewById<View>(UiR.id.empty_state_error_container)
        )
        val errorMessage = NetworkUtils.getErrorMessage(requireContext(), error)
        ToastUtils.showToast(
            requireContext(),
            errorMessage
        )
        postServerError(error)
    }

    // Caller's class, method and line number, taken from the stack trace
    private val fileLineNo: String
        get() {
            // Index 0 is the VM stack call, index 1 is getStackTrace and index 2 is this getter,
            // so index 3 is the method that read it, here postServerError.
            val fullClassName = Thread.currentThread().stackTrace[3].className
            // Keeps the simple name: for a.b.SubjectFragment the substring starts after the last
            // dot; with no dot lastIndexOf gives -1, so the whole name is kept.
            val className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
            val methodName = Thread.currentThread().stackTrace[3].methodName
            val lineNumber = Thread.currentThread().stackTrace[3].lineNumber
            // Formatted as Class.method():line.
            return "$className.$methodName():$lineNumber"
        }

    /**
     * Builds the error event from the current screen name, the error message, the calling location
     * and the constant attributes taken from the context.
     */
    private fun postServerError(error: Throwable) {
        val errorStateEventAttributes = ErrorStateEventAttributes()
        val currentScreen = AnalyticsTracker.getCurrentScreenName()

        errorStateEventAttributes.screen = currentScreen
        errorStateEventAttributes.errorMsg =
            NetworkUtils.getErrorMessage(context, error)
        errorStateEventAttributes.fileLineNo = fileLineNo
        errorStateEventAttributes.setConstantAttributes(requireContext())

        // Only HTTP errors add a code and an API URL; when these are missing they fall back to -1
        // and an empty api.
        if (error is HttpException) {
            errorStateEventAttributes.errorCode = RetrofitErrorUtils.getErrorCode(error) ?: -1
            errorStateEventAttributes.api = RetrofitErrorUtils.getApiUrl(error) ?: ""
        }

        postErrorEvent(errorStateEventAttributes, error)
    }

    /**
     * With an empty examName the study-lesson heading is used and the caption takes the group name
     * from AppPrefs. Otherwise, examName X and subjectId 42 give the caption
     * SpecificExamLearn~X~subject~42.
     */
    private fun trackScreenView() {
        val bannerTexts = BannerTexts()
        if (examName == "") {
            bannerTexts.heading = "StudyLessonSubject"
            bannerTexts.caption =
                "StudyLesson~${AppPrefs.getGalveVanGroupName()}~subject~$subjectId"
        } else {
            bannerTexts.heading = "SpecificExamLearn-Subject"
            bannerTexts.caption = "SpecificExamLearn~$examName~subject~$subjectId"
        }
        AnalyticsTracker.trackEvent(GkPageViewEvent(bannerTexts), context)
    }

    /**
     * Position 0 is logged as a move from practice to lessons and 1 as the reverse; other
     * positions still send the event with nothing set on the builder. Positions are adapter
     * indices, so after updateTabs removes pages, index 0 can hold practice or notes.
     */
    private fun trackTabSelected(position: Int) {
        val data = AnalyticsEventBuilder2()
        when (position) {
            0 -> {
                data.setFromScreen("StudySubjectPractice")
                data.setToScreen("StudyLessonSubject")
                data.setFromScreenPath("StudyPractice~${AppPrefs.getGalveVanGroupName()}~subject~$subjectId")
                data.setToScreenPath("StudyLesson~${AppPrefs.getGalveVanGroupName()}~subject~$subjectId")
                data.setClickText("Lessons")
            }
            1 -> {
                data.setFromScreen("StudyLessonSubject")
                data.setToScreen("StudySubjectPractice")
                data.setFromScreenPath("StudyLesson~${AppPrefs.getGalveVanGroupName()}~subject~$subjectId")
                data.setToScreenPath("StudyPractice~${AppPrefs.getGalveVanGroupName()}~subject~$subjectId")
                data.setClickText("Practice")
            }
            else -> {
            }
        }
        AnalyticsTracker.trackEvent(SelectScreenClickEvent(data), context)
    }

    /**
     * Hides the content frame and shows the progress container and shimmers, clearing both empty
     * states.
     */
    private fun showLoading() {
        binding.frameLayout.visibility = View.GONE
        setShimmerEnabled(true)
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
    }

    /**
     * The loading container is shown only when the shimmers stop, so the two never appear
     * together.
     */
    private fun setShimmerEnabled(enabled: Boolean) {
        if (enabled) {
            binding.secondaryShimmer.visibility = View.VISIBLE
            binding.secondaryShimmer.startShimmer()
            binding.loadingShimmer.visibility = View.VISIBLE
            binding.loadingShimmer.startShimmer()
            binding.loadingContainer.visibility = View.GONE
        } else {
            binding.secondaryShimmer.visibility = View.GONE
            binding.secondaryShimmer.stopShimmer()
            binding.loadingShimmer.visibility = View.GONE
            binding.loadingShimmer.stopShimmer()
            binding.loadingContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Reverses showLoading and also clears any earlier error or no-network state.
     */
    private fun hideLoading() {
        setShimmerEnabled(false)
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.frameLayout.visibility = View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.subject_fragment,
            container,
            false
        )
        return binding.root
    }

    /**
     * init runs here because it needs the binding from onCreateView and the viewLifecycleOwner for
     * the observer.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    /**
     * EventBus calls this on the main thread by its method name when a lesson screen closes; the
     * flag is set before reloading so the new result only refreshes the header.
     */
    @Suppress("unused")
    fun onEventMainThread(onClose: EventLessonExplore.OnClose) {
        refreshRequested = true
        retry()
    }

    /**
     * Same refresh when a practice screen closes.
     */
    @Suppress("unused")
    fun onEventMainThread(onClose: EventStudyPractice.OnClose) {
        refreshRequested = true
        retry()
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, unlike trackScreenView, which runs once from init.
        AnalyticsTracker.trackScreenEvent(ScreenViewEvent("Study Lesson Subject"), context)
    }

    /**
     * Opens the plan screen without checkout, marked as exam, and reloads at once. It does not set
     * refreshRequested, so unless a close event already set it, the reload goes through the
     * loading and tab logic again.
     */
    fun openTalneVikPlan() {
        val openTalneVikSubscriptionActivityBundle =
            OpenTalneVikSubscriptionActivityBundle(
                isCheckout = false,
                isExam = true
            )
        StudyModule.sendCaChannelData(Pair(requireContext(), openTalneVikSubscriptionActivityBundle))
        fetchSubject()
    }

    override fun onStart() {
        super.onStart()
        // Events arrive only between onStart and onStop; a close event posted while the fragment
        // is stopped is not received.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Reloads the subject; the observer uses refreshRequested to choose how the result is shown.
     */
    fun retry() {
        fetchSubject()
    }

    companion object {
        private val TAG = SubjectFragment::class.java.name

        /**
         * Stores the bundle under pageBundle, the key readArguments reads.
         */
        fun newInstance(pageBundle: SubjectPageBundle): SubjectFragment {
            val args = Bundle()
            args.putParcelable("pageBundle", pageBundle)
            val fragment =
                SubjectFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
