/*
 * Shows one chapter as a paged screen with lesson, practice and drariRo child pages, and keeps the
 * toolbar and pages in step with chapter data from a shared view model. init() reads the
 * ChapterPageBundle arguments, attaches an observer to the view model's chapter data, requests the
 * chapter and builds the pager with all three pages. When a Success result arrives,
 * onChapterResponse refreshes the toolbar and removes pages the chapter has no content for, or
 * pages outside the requested singleScreen. EventBus close and notes-reload events, received only
 * between onStart and onStop, go through retry(), whose loadRequested flag holds back a second
 * fetch until a response has been handled.
 */
package com.dornerio.study_module.ui.chapterScreen

import app.study.screens.SearchTabPagerAdapter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.analytics.AnalyticsEventBuilder2
import ui.chapterscreen.ChapterTabViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.study_module.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.events.EventLessonExplore
import com.dornerio.tbapp.models.events.EventStudyPractice
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.galveVan.bundle.ChapterLessonsBundle
import com.dornerio.tbapp.models.galveVan.bundle.ChapterPageBundle
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.Chapter
import com.dornerio.tbapp.models.galveVan.response.ChapterResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR
import app.ui.binding.TabPagerBinding
import de.greenrobot.event.EventBus
import app.analytics.events.ScreenViewEvent
import app.analytics.events.SelectScreenClickEvent
import viewmodel.factory.TypedViewModelFactory
import app.repo.galvevan.CardMapper
import app.goal.state.AppPrefs

class ChapterFragment: BaseFragment() {
    companion object Factory {
        private val CLASS_NAME = ChapterFragment::class.java.name

        fun create(chapterBundle: ChapterPageBundle): ChapterFragment {
            val args = Bundle().apply {
                // The "pageBundle" key must match the key readArguments reads, or the fragment
                // keeps its empty defaults.
                putParcelable("pageBundle", chapterBundle)
            }
            return ChapterFragment().apply {
                arguments = args
            }
        }
    }

    lateinit var binding: TabPagerBinding
    lateinit var viewModel: ChapterTabViewModel

    lateinit var chapterPracticeFragment: ChapterPracticeFragment
    lateinit var chapterLessonFragment: ChapterLessonFragment
    lateinit var chapterDrariRoFragment: ChapterDrariRoFragment

    private var pagerAdapter: SearchTabPagerAdapter? = null

    private var hasQuestions = false
    private var hasLessons = false
    private var hasDrariRo = false

    private var defaultScreen: String = ""
    private var chapter: Chapter? = null
    private var retryRequested = false
    private var loadRequested = false

    private var subjectId: String = ""
    private var chapterId: String = ""
    private var type: String = ""
    private var examName: String = ""
    private var goalId: String = ""
    private var goalTitle: String = ""
    private var isSuper: Boolean = false

    private var singleScreen: Int? = null
    private var firstLoad = true

    /**
     * greenrobot EventBus delivers onEventMainThread methods on the main thread, and only while
     * the fragment is registered between onStart and onStop.
     */
    fun onEventMainThread(refreshFragment: RefreshFragment) {
        if (refreshFragment.getEnum() === ClassToReload.NOTES_RELOAD) {
            retry()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.chapter_fragment,
            container,
            false
        )
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    /**
     * Order matters: arguments fill subjectId, chapterId and isSuper before the view model uses
     * them, and the observer is attached before loadChapter so the Loading and Success results
     * reach handleResult.
     */
    private fun init() {
        readArguments()
        initViewModel()
        syncSuperFlag()
        initViewModelObservers()
        loadChapter()
        initializeViews()
        initNetworkContainer()
    }

    private fun initNetworkContainer() {
        val networkContainer = view?.findViewById<View?>(UiR.id.empty_state_no_network_container)
        // Both the no-network and the error retry buttons lead to the same guarded retry().
        networkContainer?.findViewById<TextView>(UiR.id.retry)?.setOnClickListener { onRetryNoNetwork(it) }
        val errorContainer = view?.findViewById<View?>(UiR.id.empty_state_error_container)
        errorContainer?.findViewById<TextView>(UiR.id.retry)?.setOnClickListener { onRetryError(it) }
    }

    private fun initViewModel() {
        // The factory lambda only runs when the activity has no ChapterTabViewModel yet; otherwise
        // the existing instance is returned.
        val factory = TypedViewModelFactory(ChapterTabViewModel::class) {
            ChapterTabViewModel(CardMapper(resources))
        }
        // Scoping to requireActivity() shares the view model with other fragments of the same
        // activity and keeps it across recreation of this fragment.
        val provider = ViewModelProvider(requireActivity(), factory)
        viewModel = provider.get(ChapterTabViewModel::class.java)
    }

    private fun syncSuperFlag() {
        viewModel.setPracticeEnabled(isSuper)
    }

    private fun initViewModelObservers() {
        viewModel.getChapterData().observe(
            viewLifecycleOwner,
            {
                handleResult(it)
            }
        )
    }

    private fun initializeViews() {
        setupViewPager()
        setupToolbar()
    }

    private fun setupChildFragments() {
        val lessonBundle = Bundle().apply {
            // All three child fragments receive the same ChapterLessonsBundle built from the
            // arguments.
            putParcelable("pageBundle", ChapterLessonsBundle(subjectId, chapterId, type, examName, goalId, goalTitle,isSuper, defaultScreen))
        }
       chapterLessonFragment= ChapterLessonFragment.newInstance(lessonBundle, this)
       chapterPracticeFragment= ChapterPracticeFragment.newInstance(lessonBundle,this)
       chapterDrariRoFragment= ChapterDrariRoFragment.create2(lessonBundle,this)
        // Insertion order gives lesson position 0, practice 1 and drariRo 2, the indices that
        // selectInitialTab and configureTab rely on.
        pagerAdapter?.addFragment(chapterLessonFragment)
        pagerAdapter?.addFragment(chapterPracticeFragment)
        pagerAdapter?.addFragment(chapterDrariRoFragment)
    }

    private fun readArguments() {
        arguments?.let {
            // From API 33 the typed getParcelable overload is used; older versions use the untyped
            // call and a cast. A missing bundle leaves every field at its default.
            val bundle = if (Build.VERSION.SDK_INT >= 33) it.getParcelable(
                "pageBundle", ChapterPageBundle::class.java
            ) else (it.getParcelable("pageBundle") as ChapterPageBundle?)
            if (bundle != null) {
                this.subjectId = bundle.subjectId
                this.chapterId = bundle.chapterId
                this.defaultScreen = bundle.defaultScreen
                this.type = bundle.type
                this.examName = bundle.examName
                this.singleScreen = bundle.singleScreen
                this.isSuper = bundle.isSuper
                this.goalId = bundle.goalId
                this.goalTitle = bundle.goalTitle
            }
        }
    }

    private fun getToolbarSubtitle(): String {
        // While the chapter is still null, for example on the first setupToolbar call from init,
        // the subtitle is worked out from a null chapter.
        return viewModel.getChapterProgress(chapter, singleScreen)
    }

    private fun getToolbarTitle(): String {
        // Falls back to the generic study tab title until a chapter with a title has arrived.
        return chapter?.properties?.title ?: getString(ResourceR.string.study_tab_title)
    }

    private fun showLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
    }

    /**
     * Hides the progress bar and both empty-state containers at once.
     */
    private fun hideLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
    }

    private fun onRetryNoNetwork(view: View) = retry()
    private fun onRetryError(view: View) = retry()

    private fun setupToolbar() {
        val toolbar = requireActivity().findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        // The view returned by ToolbarUtils acts as a back button through onToolbarBack.
        val successView = ToolbarUtils.setTitleAndSubtitle(toolbar, getToolbarTitle(), getToolbarSubtitle())
        successView.setOnClickListener { onToolbarBack(it) }
        (requireActivity() as BaseActivity).setSupportActionBar(toolbar)
    }

    private fun onToolbarBack(view: View) {
        requireActivity().onBackPressed()
    }

    private fun loadChapter() {
        viewModel.fetchChapterData(subjectId, chapterId)
    }

    fun reloadChapter() {
        loadChapter()
    }

    private fun setupViewPager() {
        // The adapter uses childFragmentManager and this fragment's lifecycle, so the child pages
        // live and die with this fragment.
        pagerAdapter = SearchTabPagerAdapter(childFragmentManager, lifecycle)
        binding.viewPager.adapter = pagerAdapter
        // The tab strip stays hidden, and onChapterResponse hides it again, so page labels from
        // configureTab are not shown here.
        binding.tabLayout.visibility = View.GONE
        setupChildFragments()
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            configureTab(
                tab,
                position
            )
        }.attach()
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Positions are indices into the adapter's current page list, which shrinks once pages
            // are removed in updateAdapterFragments.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> sendLessonEvent()
                    1 -> sendPracticeEvent()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        })
        // Runs while all three pages are still present, before any response prunes the list.
        selectInitialTab()
    }

    fun selectInitialTab() {
        // "practice" jumps to page 1 and "drariRo" to page 2 without animation; any other value
        // keeps page 0, the lesson page.
        when (defaultScreen) {
            "practice" -> binding.viewPager.setCurrentItem(1, false)
            "drariRo" -> binding.viewPager.setCurrentItem(2, false)
        }
    }

    private fun sendPracticeEvent() {
        val builder = AnalyticsEventBuilder2().apply {
            setScreen("StudySubjectPractice~Chapter")
            setTargetScreen("StudyLesson~Chapter")
            // The properties are joined with "~", e.g. "StudyPractice~<group
            // name>~chapter~<subjectId>", with the group name read from AppPrefs.
            setScreenProperties("StudyPractice~" + AppPrefs.getGalveVanGroupName() + "~" + "chapter" + "~" + subjectId)
            setTargetScreenProperties("StudyLesson~" + AppPrefs.getGalveVanGroupName() + "~" + "chapter" + "~" + chapterId)
            setClickText("Lesson")
        }
        // Sent when page 1 is selected, describing a move from practice to lesson.
        AnalyticsTracker.trackEvent(SelectScreenClickEvent(builder), context)
    }

    private fun sendLessonEvent() {
        val builder = AnalyticsEventBuilder2().apply {
            setScreen("StudyLesson~Chapter")
            setTargetScreen("StudySubjectPractice~Chapter")
            setScreenProperties("StudyLesson~" + AppPrefs.getGalveVanGroupName() + "~" + "chapter" + "~" + subjectId)
            setTargetScreenProperties("StudyPractice~" + AppPrefs.getGalveVanGroupName() + "~" + "chapter" + "~" + chapterId)
            setClickText("Practice")
        }
        // Sent when page 0 is selected, describing a move from lesson to practice.
        AnalyticsTracker.trackEvent(SelectScreenClickEvent(builder), context)
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        when (position) {
            // Position 0 gets no label.
            1 -> tab.setText(getString(ResourceR.string.practice))
            2 -> tab.setText(getString(ResourceR.string.pdfs_title))
        }
    }

    private fun handleResult(requestResult: RequestResult<*>) {
        when (requestResult) {
            is RequestResult.Error<*> -> onError(requestResult)
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success<*> -> {
                // The Success payload is cast without a check to BaseResponse<ChapterResponse>.
                val response = requestResult.data as BaseResponse<ChapterResponse>
                onChapterResponse(response)
            }
        }
    }

    private fun onError(requestResult: RequestResult.Error<*>) {
    }

    private fun onChapterResponse(baseResponse: BaseResponse<ChapterResponse>) {
        hideLoading()

        // The toolbar is rebuilt only when the response carries a chapter, so its title and
        // progress subtitle replace the fallback.
        baseResponse.data?.chapter?.let { chapter ->
            this.chapter = chapter
            setupToolbar()
        }

        // Clearing this flag lets the next retry() call start a new fetch.
        loadRequested = false
        // A null meta or count compares as not equal to 0, so for example a missing lessonCount
        // still sets hasLessons to true; only an explicit 0 makes the flag false.
        hasLessons = baseResponse.data?.chapter?.meta?.lessonCount != 0
        hasQuestions = baseResponse.data?.chapter?.meta?.questionCount != 0
        hasDrariRo = baseResponse.data?.chapter?.meta?.drariRoCount != 0
        binding.tabLayout.visibility = View.GONE
        // Keeps one page on each side of the current page alive.
        binding.viewPager.offscreenPageLimit = 1
        updateAdapterFragments()
    }

    private fun updateAdapterFragments() {

        // With no singleScreen, the lesson page is always kept, and practice and drariRo are
        // dropped when their counts are 0.
        if(singleScreen==null){
            if (!hasQuestions) {
                pagerAdapter?.removeFragment(chapterPracticeFragment)
                pagerAdapter?.notifyDataSetChanged()
            }
            if (!hasDrariRo) {
                pagerAdapter?.removeFragment(chapterDrariRoFragment)
                pagerAdapter?.notifyDataSetChanged()
            }
        }else{
            // With singleScreen 0, 1 or 2, only the page at that original position stays, e.g. 1
            // keeps just practice. Any other value removes nothing.
            when (singleScreen) {
                0 -> {
                    pagerAdapter?.removeFragment(chapterPracticeFragment)
                    pagerAdapter?.removeFragment(chapterDrariRoFragment)
                    pagerAdapter?.notifyDataSetChanged()
                }
                1 -> {
                    pagerAdapter?.removeFragment(chapterLessonFragment)
                    pagerAdapter?.removeFragment(chapterDrariRoFragment)
                    pagerAdapter?.notifyDataSetChanged()
                }
                2 -> {
                    pagerAdapter?.removeFragment(chapterLessonFragment)
                    pagerAdapter?.removeFragment(chapterPracticeFragment)
                    pagerAdapter?.notifyDataSetChanged()
                }
            }

        }

    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, not only when the fragment is first shown.
        AnalyticsTracker.trackScreenView(ScreenViewEvent("Study Lesson Chapter"), context)
    }

    override fun onStart() {
        super.onStart()
        // Registration ties event delivery to the started state, so events sent while the fragment
        // is stopped are not received.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    fun retry() {
        retryRequested = true

        // A fetch runs only when no load is pending. Several close or reload events in a row start
        // just one request until onChapterResponse clears the flag.
        if (!loadRequested) {
            loadChapter()
            loadRequested = true
        }
    }

    fun onEventMainThread(e: EventStudyPractice.OnClose) {
        retry()
    }

    fun onEventMainThread(e: EventLessonExplore.OnClose) {
        retry()
    }

}
