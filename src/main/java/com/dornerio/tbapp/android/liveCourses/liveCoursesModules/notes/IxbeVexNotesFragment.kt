/*
 * Shows one course notes module and sends the learner on to the next activity. Arguments are
 * copied into fields in fetchArgs. fetchData then takes one of three paths: demo class entities,
 * the course-specific module, or notes for a non-course parent. The result arrives through
 * LiveData observers or a StateFlow collector. It is shown as an HTML note in a WebView, a
 * template PDF with per-language switching, or a list of PDF or external-link attachments.
 * EventBus events and a fragment result from the language sheet feed back into the same fields,
 * and the notes cache is keyed by language. Every navigation to a next activity finishes the host
 * activity before launching its target.
 */
package com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes

import app.analytics.AnalyticsEventBuilder as GenericEventAttributes
import app.analytics.events.CourseNotesReadEvent
import app.analytics.events.CoursePdfDownloadedEvent
import app.analytics.events.NotesDownloadedEvent
import app.analytics.events.ScreenViewEvent
import app.analytics.events.SelectCourseEntityEvent
import app.analytics.events.SelectNotesReadEvent
import app.analytics.events.SelectPdfDownloadedEvent
import app.analytics.events.DrariRoReadEvent as StudyTabNotesReadEvent
import app.analytics.events.GalveVanPdfDownloadedEvent
import app.analytics.events.ZaltetiaNotesReadEvent
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.channel.AppHolder
import app.LinkUtils
import app.drariro.DrariRoAdapter
import app.drariro.RatingNotes
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker as Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.CourseNotesReadEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.CoursePdfDownloadedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.NotesDownloadedEventsAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectNotesReadEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectPdfDownloadedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.GalveVanNotesReadEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.GalveVanPdfDownloadedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZaltetiaNotesReadEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.notes.SavePDFFileEventAttributes
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.quizStart.QuizStartActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.nextActivitiesSchedule.NextActivitiesScheduleDialogFragment
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.WebViewActivity
import com.dornerio.tbapp.base.language.ChooseLanguageBundle
import com.dornerio.tbapp.base.language.ChooseLanguageStringBottomSheet
import com.dornerio.tbapp.base.utils.DownloadUtil
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.base.utils.ViewUtils
import com.dornerio.tbapp.feedback.brisaZo.BrisaZoBottomSheetDialogFragment
import com.dornerio.tbapp.feedback.brisaZo.BrisaZoBottomSheetExtras
import com.dornerio.tbapp.feedback.brisaZo.BrisaZoExtras
import com.dornerio.tbapp.libs.DateUtils
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.common.entity.TemplatePDFRequest
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.models.course.ReadNoteRequest
import com.dornerio.tbapp.models.course.SectionInfo
import com.dornerio.tbapp.models.course.access.CoursesResponseData
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.demo.NextActivityData
import com.dornerio.tbapp.models.course.lesson.LessonBundle
import com.dornerio.tbapp.models.course.lesson.LessonStartNextActivityParams
import com.dornerio.tbapp.models.course.lesson.ModuleAlreadyAttemptedParams
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.events.EventBusPostPDFViewWatchDuration
import com.dornerio.tbapp.models.events.EventCloseActivityAfterSuccessfulFeedback
import com.dornerio.tbapp.models.events.PdfActivityClosedEvent
import com.dornerio.tbapp.models.ixbeVex.model.IxbeVexEntities
import com.dornerio.tbapp.models.ixbeVex.modulesList.ClassProgress
import com.dornerio.tbapp.models.stateHandling.course.response.AspectRatio
import com.dornerio.tbapp.models.course.CourseModuleDetailsData.BasicClassInfo
import com.dornerio.tbapp.models.stateHandling.course.response.Entity.Course as CoursesItem
import com.dornerio.tbapp.models.stateHandling.course.response.DrmInfo
import com.dornerio.tbapp.models.stateHandling.course.response.ExternalResource
import com.dornerio.tbapp.models.stateHandling.course.response.LearningType
import com.dornerio.tbapp.models.stateHandling.course.response.DraroTo
import com.dornerio.tbapp.network.NetworkUtil
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.revampedTest.RevampedTestLauncher
import com.dornerio.tbapp.select.assignmentModule.AssignmentModuleActivity
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import app.share.CommonUtils
import app.course.unpurchased.CourseViewModel
import app.course.unpurchased.CourseDemoViewModelFactory
import app.velvira.VelviRaViewModel
import app.databinding5.FragmentIxbeVexNotesBinding
import deeplink.DeepLinkResolver
import app.course.ui.VideoDownloadViewModel
import app.download.VideoDownloadViewModelFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import notes.AttachmentItemDecoration
import notes.LiveCourseNotesSharedViewModel
import app.notes.NotesViewModel
import app.notes.TemplatePdfViewModelFactory
import app.analytics.events3.SavePdfFileClickedEvent as SavePdfFileEvent
import app.goal.state.AppPrefs
import dayview.DaySectionHelper
import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import galralin.RevampedTestBundle
import java.util.Date
import com.dornerio.tbapp.models.stateHandling.course.response.Entity as CourseEntity
import com.dornerio.tbapp.models.stateHandling.course.response.ResourceUrl as CourseResourceUrl
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR
import androidx.fragment.app.Fragment
import com.dornerio.tbapp.models.common.UIState
import kotlinx.coroutines.flow.collectLatest
import app.notes.TemplatePdfDetailsState
import de.greenrobot.event.EventBus


/**
 * Also receives the attachment adapter's callbacks for resource URL and external link clicks.
 */
class IxbeVexNotesFragment : BaseFragment(), DrariRoAdapter.DrariRoListener {
    private lateinit var binding: FragmentIxbeVexNotesBinding
    private var toolbarTitle: TextView? = null
    private var classProgressShown = false
    private var classCompleted = false
    private var classProgress: ClassProgress? = null
    /**
     * Copied from the IS_DEMO argument; fetchData uses it to choose the demo entity fetch over the
     * course module fetch.
     */
    private var isDemoClass = false
    private val sellingViewModel by viewModels<VelviRaViewModel>()
    /**
     * Assigned in initViewModel from onCreateView. The fragment result listener registered in
     * onCreate uses it, but that listener only fires once a language has been picked, after the
     * view exists.
     */
    private lateinit var viewModel: NotesViewModel

    private var sectionName = ""
    private var lessonModule = false
    private var lessonId = ""
    private var masterclassModule = false
    private var parentId = ""
    private var parentType = ""
    private var lessonExplore = false
    private var analyticsLabel = ""
    private var isFromExamScreen = false
    private var examName = ""
    private var goalId: String? = null
    private var goalName: String? = null
    /**
     * Comes from the IS_SUPER_COACHING argument. It picks the goal-based analytics branch and is
     * passed to the adapter and to every notes and video launch.
     */
    private var isZalteTia: Boolean = false
    private var moduleSource: String? = null
    private lateinit var videoDownloadViewModel: VideoDownloadViewModel
    private lateinit var courseViewModel: CourseViewModel

    private lateinit var ixbeVexNotesSharedViewModel: LiveCourseNotesSharedViewModel

    private lateinit var attachmentAdapter: DrariRoAdapter
    /**
     * Holds the last successful VelviRaResponse. It is typed Any so it can be appended to the
     * mixed attachments list in demo mode, where the adapter shows it after the PDFs or links.
     */
    private var velviRaResponse: Any? = null

    /**
     * Taken from the loaded entity. While it is false, every attachment or external link click
     * also posts a read-notes request; once true, those requests are skipped.
     */
    private var isCompleted = false
    private var isVelviRaLoaded = false
    /**
     * Set from the entity in showAttachments and onVelviRaSuccess. It decides whether the
     * attachment list uses external URLs or PDFs, and it suppresses the HTML note in showNote.
     */
    private var isExternal = false
    /**
     * Read by setupNotesView. TEMPLATE_PDF gives a note plus a download and a language switch,
     * RICH_TEXT gives a note only, and any other value, including empty, falls back to the
     * attachment list.
     */
    private var resourceMode = ""
    private var nextActivity: NextActivity? = null
    /**
     * Either the server's module details or, for demo classes, an instance built by
     * setClassEntity. Most rendering and the download URL lookup read from here.
     */
    private var moduleDetails: CourseModuleDetailsData? = null
    /**
     * The current note language. It is the key into notesCache and the value matched against each
     * resource URL's language in getSelectedResourceUrl.
     */
    private var selectedLanguage = ""
    private var language = ""
    private var from = ""
    private var courseName = ""
    private var moduleId = ""
    private var sectionId = ""
    private var productId: String? = ""
    private var moduleName = ""
    private var classId = ""
    /**
     * Maps a language to the template PDF module fetched for it. Switching back to a language
     * already fetched shows the stored copy without a network call. The map is cleared in
     * onDestroy.
     */
    private val notesCache: MutableMap<String, CourseModuleDetailsData> = LinkedHashMap()
    private var isEnglish = false
    /**
     * Gates both the visibility of the language menu item and whether tapping it toggles the
     * language. Only showLanguageMenu changes it.
     */
    private var isSpeakAllow = false
    private var englishToLanguageIcon = 0
    private var languageToEnglishIcon = 0
    private var downloadPdfMenuItem: MenuItem? = null
    private var changeNoteLanguageMenuItem: MenuItem? = null
    private var languageMenuItem: MenuItem? = null
    private var discussMenuItem: MenuItem? = null
    /**
     * Languages offered in the change-language sheet. When it holds more than one entry, the
     * change-language menu item is shown in TEMPLATE_PDF mode.
     */
    private var languages = ArrayList<String>()
    private var pdfTitle = ""
    private var isNoteShown = false
    private var courseId: String? = null
    /**
     * Chooses in openTest between posting an already-attempted event and opening test analysis, or
     * launching a fresh test.
     */
    private var isAlreadyAttempted = false
    /**
     * Becomes true only in fetchData when the class is a demo. It switches analytics to the Demo
     * type and product names, and makes attachment lists always submit so the selling card can
     * follow.
     */
    private var isDemo = false
    /**
     * Set from classInfo.premium on the demo path or basicClassInfo.isPremium otherwise. It
     * chooses Select versus Learn analytics events and, with premium, triggers the
     * SelectCourseEntity event.
     */
    private var isPremium = false
    /**
     * Marks that notes were fetched for a non-course parent. Only on that path does a false
     * hasAccess stop rendering with a no-access toast.
     */
    private var isMasterclassFetch = false

    /**
     * The listener handles results posted under the key bundle. The same language does nothing,
     * and a cached language is shown at once. Otherwise a template PDF request is sent. For
     * example, switching from English to Hindi when Hindi is not cached sends moduleId, lessonId,
     * class, classId and Hindi for a non-masterclass module.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        setFragmentResultListener("bundle") { requestKey, bundle ->
            val language = bundle.getString("selectedLanguage", "English")
            if (selectedLanguage != language) {
                selectedLanguage = language
                if (getNotesCache().containsKey(selectedLanguage) && getNotesCache()[selectedLanguage] != null) {
                    showNote(getNotesCache()[selectedLanguage]!!)
                } else {
                    // Non-masterclass notes are always requested with the class as parent,
                    // overwriting any parent type and id from the arguments. Later read-notes
                    // requests then use these values too.
                    if (!isMasterclassModule()) {
                        setParentType("class")
                        setParentId(getClassId())
                    }
                    val request = TemplatePDFRequest(
                        getModuleId(),
                        getLessonId(),
                        getParentType(),
                        getParentId(),
                        selectedLanguage
                    )
                    // The response is not handled here. It arrives through templatePdfDetailsState
                    // in setUpStateFlowCollectors, which caches it under selectedLanguage and
                    // shows it.
                    viewModel.fetchTemplatePdfContent(request)
                }
            }
        }
    }

    /**
     * fetchArgs must run first because fetchData, initAdapter (isZalteTia) and markModuleComplete
     * all read the fields it sets. Observers are attached before the fetch starts so every result
     * of that fetch is handled.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fetchArgs()
        initViewModelObservers()
        fetchData()
        initLanguage()
        initAdapter()
        markModuleComplete()
        Analytics.trackScreen(ScreenViewEvent("Notes Module - Course"), activity)
    }

    /**
     * The back callback is tied to this fragment's lifecycle, so the dispatcher drops it when the
     * fragment is destroyed.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        setupBackPress()
    }

    /**
     * MODULE_ID and MODULE_NAME are required; the !! throws if either is missing while arguments
     * exist. Every other key is read only when present, so absent keys keep the field defaults. If
     * arguments is null, nothing is read at all.
     */
    private fun fetchArgs() {
        arguments?.let {
            moduleId = it.getString(IxbeVexNotesActivity.MODULE_ID)!!
            moduleName = it.getString(IxbeVexNotesActivity.MODULE_NAME)!!
            classProgressShown = it.getBoolean(IxbeVexNotesActivity.IS_CLASS_PROGRESS_SHOWN)
            classCompleted = it.getBoolean(IxbeVexNotesActivity.IS_CLASS_COMPLETED)
            // From API 33 the typed getParcelable overload is used; older releases fall back to
            // the untyped call.
            classProgress = if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable(
                    IxbeVexNotesActivity.CLASS_PROGRESS,
                    ClassProgress::class.java
                )
            } else {
                it.getParcelable(
                    IxbeVexNotesActivity.CLASS_PROGRESS
                )
            }
            isDemoClass = it.getBoolean(IxbeVexNotesActivity.IS_DEMO)
            if (it.containsKey(IxbeVexNotesActivity.COURSE_NAME)) {
                courseName = it.getString(IxbeVexNotesActivity.COURSE_NAME)!!
            }
            if (it.containsKey(IxbeVexNotesActivity.CLASS_ID)) {
                classId = it.getString(IxbeVexNotesActivity.CLASS_ID)!!
            }
            if (it.containsKey(IxbeVexNotesActivity.SECTION_NAME)) {
                sectionName = it.getString(IxbeVexNotesActivity.SECTION_NAME)!!
            }
            if (it.containsKey(IxbeVexNotesActivity.SECTION_ID)) {
                sectionId = it.getString(IxbeVexNotesActivity.SECTION_ID)!!
            }
            if (it.containsKey(IxbeVexNotesActivity.FROM)) {
                from = it.getString(IxbeVexNotesActivity.FROM)!!
            }
            if (it.containsKey(IxbeVexNotesActivity.IS_LESSON_MODULE)) {
                lessonModule = it.getBoolean(IxbeVexNotesActivity.IS_LESSON_MODULE)
            }
            if (it.containsKey(IxbeVexNotesActivity.LESSON_ID)) {
                lessonId = it.getString(IxbeVexNotesActivity.LESSON_ID)!!
            }
            if (it.containsKey(IxbeVexNotesActivity.PARENT_ID)) {
                parentId = it.getString(IxbeVexNotesActivity.PARENT_ID)!!
            }
            if (it.containsKey(IxbeVexNotesActivity.IS_MASTERCLASS)) {
                masterclassModule = it.getBoolean(IxbeVexNotesActivity.IS_MASTERCLASS)
            }
            if (it.containsKey(IxbeVexNotesActivity.PARENT_TYPE)) {
                parentType = it.getString(IxbeVexNotesActivity.PARENT_TYPE)!!
            }
            if (it.containsKey(IxbeVexNotesActivity.IS_LESSON_EXPLORE)) {
                lessonExplore = it.getBoolean(IxbeVexNotesActivity.IS_LESSON_EXPLORE, false)
            }
            if (it.containsKey(IxbeVexNotesActivity.ANALYTICS_LABEL)) {
                analyticsLabel = it.getString(IxbeVexNotesActivity.ANALYTICS_LABEL)!!
            }
            if (it.containsKey(IxbeVexNotesActivity.EXAM_NAME)) {
                examName = it.getString(IxbeVexNotesActivity.EXAM_NAME)!!
            }
            if (it.containsKey(IxbeVexNotesActivity.GOAL_ID)) {
                goalId = it.getString(IxbeVexNotesActivity.GOAL_ID).toString()
            }
            if (it.containsKey(IxbeVexNotesActivity.GOAL_NAME)) {
                goalName = it.getString(IxbeVexNotesActivity.GOAL_NAME).toString()
            }
            if (it.containsKey(IxbeVexNotesActivity.IS_SUPER_COACHING)) {
                isZalteTia = it.getBoolean(IxbeVexNotesActivity.IS_SUPER_COACHING)
            }
            if (it.containsKey(IxbeVexNotesActivity.MODULE_SOURCE)) {
                moduleSource = it.getString(IxbeVexNotesActivity.MODULE_SOURCE).toString()
            }

            // Read without a containsKey check because the call supplies its own default of false.
            isFromExamScreen = it.getBoolean(IxbeVexNotesActivity.IS_FROM_EXAM_SCREEN, false)
        }
    }

    /**
     * Used by the language result listener to point the next template request at the class.
     */
    fun setParentId(s: String) {
        parentId = s
    }

    fun setParentType(s: String) {
        parentType = s
    }

    /**
     * Maps language to a pair of menu icons. For example, Tamil gives English-to-Tamil and
     * Tamil-to-English. Any language not listed, including an empty one, falls back to the Hindi
     * pair.
     */
    private fun setLanguageIcons() {
        when (language) {
            "Bengali" -> {
                englishToLanguageIcon = ResourceR.drawable.ic_english_to_bengali
                languageToEnglishIcon = ResourceR.drawable.ic_bengali_to_english
            }
            "Punjabi" -> {
                englishToLanguageIcon = ResourceR.drawable.ic_english_to_punjabi
                languageToEnglishIcon = ResourceR.drawable.ic_punjabi_to_english
            }
            "Tamil" -> {
                englishToLanguageIcon = ResourceR.drawable.ic_english_to_tamil
                languageToEnglishIcon = ResourceR.drawable.ic_tamil_to_english
            }
            "Telugu" -> {
                englishToLanguageIcon = ResourceR.drawable.ic_english_to_telegu
                languageToEnglishIcon = ResourceR.drawable.ic_telegu_to_english
            }
            "Gujarati" -> {
                englishToLanguageIcon = ResourceR.drawable.ic_english_to_gujrati
                languageToEnglishIcon = ResourceR.drawable.ic_gujrati_to_english
            }
            "Assamese" -> {
                englishToLanguageIcon = ResourceR.drawable.ic_english_to_assamese
                languageToEnglishIcon = ResourceR.drawable.ic_assamese_to_english
            }
            "Malayalam" -> {
                englishToLanguageIcon = ResourceR.drawable.ic_english_to_malayalam
                languageToEnglishIcon = ResourceR.drawable.ic_malayalam_to_english
            }
            "Odia" -> {
                englishToLanguageIcon = ResourceR.drawable.ic_english_to_odia
                languageToEnglishIcon = ResourceR.drawable.ic_odia_to_english
            }
            "Urdu" -> {
                englishToLanguageIcon = ResourceR.drawable.ic_english_to_urdu
                languageToEnglishIcon = ResourceR.drawable.ic_urdu_to_english
            }
            "Manipuri" -> {
                englishToLanguageIcon = ResourceR.drawable.ic_english_to_manipuri
                languageToEnglishIcon = ResourceR.drawable.ic_manipuri_to_english
            }
            "Kannada" -> {
                englishToLanguageIcon = ResourceR.drawable.ic_english_to_kannada
                languageToEnglishIcon = ResourceR.drawable.ic_kannada_to_english
            }
            "Konkani" -> {
                englishToLanguageIcon = ResourceR.drawable.ic_english_to_konkani
                languageToEnglishIcon = ResourceR.drawable.ic_konkani_to_english
            }
            else -> {
                englishToLanguageIcon = ResourceR.drawable.ic_english_to_hindi
                languageToEnglishIcon = ResourceR.drawable.ic_hindi_to_english
            }
        }
    }

    /**
     * Does nothing until onCreateOptionsMenu has stored the language item. In English mode it
     * shows the English-to-language icon, otherwise the reverse.
     */
    private fun setMenuDrawable() {
        val menuItem = languageMenuItem ?: return
        if (isEnglish) {
            menuItem.setIcon(englishToLanguageIcon)
        } else {
            menuItem.setIcon(languageToEnglishIcon)
        }
    }

    /**
     * Every LiveData observer is bound to viewLifecycleOwner, so delivery stops when the view is
     * destroyed and restarts for a new view.
     */
    private fun initViewModelObservers() {
        getVelviRaViewModel().velviRaResultLiveData.observe(viewLifecycleOwner) {
            onVelviRaResult(it)
        }
        videoDownloadViewModel.getDownloadEvents().observe(viewLifecycleOwner) { }
        courseViewModel.getNextActivityData().observe(viewLifecycleOwner) {
            onNextActivityLoaded(it)
        }
        viewModel.courseModuleResult.observe(viewLifecycleOwner) {
            onModuleDetailsResult(it)
        }
        // Null entries are dropped before the list is shown. In demo mode the stored selling
        // response is appended last, as the existing comment says.
        viewModel.feedbackList.observe(viewLifecycleOwner) {
            if (it != null) {
                val list = it.filterNotNull().toMutableList()
                // In demo mode the course selling card is shown after the attachments
                if (isDemo && getVelviRaResponse() != null) list.add(
                    getVelviRaResponse()!!
                )
                showPdfAndRatingsList(list)
            }
        }
        viewModel.entitiesResult.observe(viewLifecycleOwner) {
            onIxbeVexEntitiesResult(it)
        }
        // The activity-scoped shared view model carries this event, so another fragment in the
        // same activity can trigger it. Only a true value moves on to the next activity.
        ixbeVexNotesSharedViewModel.getLoadPdfEvent().observe(viewLifecycleOwner) {
            if (it)
                startNextActivity()
        }
        viewModel.progressResult.observe(viewLifecycleOwner) { result ->
            onModuleProgressResult(result)
        }

        // repeatOnLifecycle with CREATED keeps the collection running for the whole life of the
        // view and restarts it for a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.loadPdfProductStateCollector.collect {
                    when (it) {
                        is RequestResult.Loading -> {
                            // The inline progress bar is visible only while the PDF product state
                            // is Loading; every other state hides it.
                            binding.progressBar.visibility = View.VISIBLE
                        }
                        else -> {
                            binding.progressBar.visibility = View.GONE
                        }
                    }
                }
            }
        }
        // Runs in its own coroutine because setUpStateFlowCollectors suspends for as long as the
        // flow is collected.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                setUpStateFlowCollectors()
            }
        }
    }

    /**
     * Must run after fetchArgs because the adapter is built with isZalteTia. The item decoration
     * is added only while the fragment is attached to an activity.
     */
    private fun initAdapter() {
        attachmentAdapter = DrariRoAdapter(this, isZalteTia)
        val recyclerView = binding.attachmentsRecyclerView
        recyclerView.adapter = attachmentAdapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        activity?.let { binding.attachmentsRecyclerView.addItemDecoration(AttachmentItemDecoration(it)) }
    }

    /**
     * The list is always submitted to the adapter. When external links are in use and the list has
     * exactly one item, that item is also opened automatically. The cast assumes this single item
     * is an ExternalResource.
     */
    private fun showPdfAndRatingsList(c: List<Any>) {
        // A single external link is opened directly
        if (isExternal && c.size == 1) {
            viewLifecycleOwner.lifecycleScope.launch {
                // The overlay is shown before the 200 ms pause. onExternalResourceClicked hides it
                // again whether or not the link could be opened.
                showLoading()
                delay(200)
                onExternalResourceClicked(c[0] as ExternalResource)
            }
        }
        attachmentAdapter.submitList(c)
    }

    /**
     * Shows the error container and hides the no-network and progress containers. Its retry button
     * reruns fetchData, which starts whichever of the three fetch paths applies.
     */
    private fun showError() {
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.findViewById<TextView>(
            R.id.retry
        )
            ?.setOnClickListener {
                fetchData()
            }
        ViewUtils.fadeIn(view?.findViewById(UiR.id.empty_state_error_container))
    }

    /**
     * Same as showError but for the offline container, plus a toast. Retry also reruns fetchData.
     */
    private fun showNoNetwork() {
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.findViewById<TextView>(
            R.id.retry
        )
            ?.setOnClickListener {
                fetchData()
            }
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        ViewUtils.fadeIn(view?.findViewById(UiR.id.empty_state_no_network_container))
        CommonUtils.showToast(requireContext(), getString(ResourceR.string.network_not_found))
    }

    /**
     * Shows only the full-screen progress container and hides both empty states.
     */
    private fun showLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
    }

    /**
     * Hides the progress container and both empty states. hideLoading does the same.
     */
    private fun hideProgress() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
    }

    private fun hideLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
    }

    /**
     * Shows the no-data container with its subtitle set to the no-notes message. It is used when
     * module details or their entity are absent.
     */
    private fun showNoData() {
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_nodata_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_nodata_container)
            ?.findViewById<TextView>(UiR.id.nodata_subtitle)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_nodata_container)
            ?.findViewById<TextView>(UiR.id.nodata_subtitle)?.text =
            getString(ResourceR.string.no_notes_found)
    }

    /**
     * The menu items are kept in fields because setupNotesView, onStart and showLanguageMenu
     * change their visibility later. The discuss item always starts hidden. The language item's
     * visibility follows isSpeakAllow.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(UiR.menu.course_menu, menu)
        languageMenuItem = menu.findItem(UiR.id.action_language)
        val discussItem = menu.findItem(UiR.id.action_discuss)
        discussMenuItem = discussItem
        discussItem?.isVisible = false
        setMenuDrawable()
        languageMenuItem?.isVisible = isSpeakAllow
        val changeLanguageItem = menu.findItem(UiR.id.action_change_note_language)
        changeNoteLanguageMenuItem = changeLanguageItem
        changeLanguageItem?.setOnMenuItemClickListener {
            chooseLanguage()
            true
        }

        val downloadItem = menu.findItem(UiR.id.download_pdf)
        downloadPdfMenuItem = downloadItem
        val pdfDownloadRoot =
            downloadItem?.actionView?.findViewById<LinearLayout>(R.id.pdfDownloadRoot)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // LayoutParams margins are in pixels, so this end margin is 140 px on every screen
        // density.
        params.marginEnd = 140
        pdfDownloadRoot?.layoutParams = params

        downloadPdfMenuItem?.actionView?.setOnClickListener {
            // Below API 29, writing to shared storage needs WRITE_EXTERNAL_STORAGE. Request code
            // 1000 is matched in onRequestPermissionsResult, which starts the download if
            // permission is granted.
            if (Build.VERSION.SDK_INT < 29 && ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1000
                )
            } else {
                downloadPdf()
            }

            // Tracked on every tap, including taps that only open the permission prompt.
            sendSavePdfEvent()
        }
    }

    /**
     * The URL comes from getSelectedResourceUrl for the current language. A missing file name
     * falls back to a generated one. With no URL for that language, only a toast is shown.
     */
    private fun downloadPdf() {
        val resourceUrl = getSelectedResourceUrl()
        if (resourceUrl != null && !resourceUrl.url.isNullOrEmpty()) {
            DownloadUtil.downloadWithNotification(
                requireContext(),
                resourceUrl.url ?: "",
                resourceUrl.name ?: DownloadUtil.generateFileName()
            )
            ToastUtils.show(
                requireContext(),
                getString(ResourceR.string.downloading_to_download_folder_message)
            )
            return
        }
        ToastUtils.show(requireContext(), "PDF not available for this language")
    }

    /**
     * Whether DownloadUtil opened the file or downloaded it decides the analytics event. ZalteTia
     * sends a read event only when the file opened. A galveVan parent sends read or downloaded.
     * Other non-masterclass modules also send read or downloaded, and masterclass modules outside
     * ZalteTia send nothing here.
     */
    private fun openOrDownloadPdf(url: String, name: String) {
        val opened = DownloadUtil.openOrDownloadPdf(
            url,
            name,
            context,
            DownloadUtil.pdfMimeType,
            true
        )
        if (isZalteTia) {
            if (opened) {
                sendNotesReadEvent()
            }
        } else if (parentType == "galveVan") {
            if (opened) {
                sendGalveVanNotesReadEvent()
            } else {
                sendGalveVanPdfDownloadedEvent()
            }
        } else if (!masterclassModule && !isZalteTia) {
            if (opened) {
                sendNotesReadEvent()
            } else {
                sendNotesDownloadedEvent()
            }
        }
    }

    private fun sendSavePdfEvent() {
        Analytics.trackEvent(
            SavePdfFileEvent(SavePDFFileEventAttributes("Notes Module - Course")),
            requireActivity()
        )
    }

    /**
     * The language item is always consumed, even when isSpeakAllow is false and nothing happens.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == UiR.id.action_language) {
            if (isSpeakAllow) {
                toggleLanguage()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Takes the id of the first linked course. A null or empty list leaves courseId unchanged,
     * which later stops the Quiz launch.
     */
    private fun setCourseId(list: List<CoursesItem>?) {
        if (!list.isNullOrEmpty()) {
            courseId = list[0].id
        }
    }

    /**
     * Posts module completion against productId. While productId is null nothing is posted;
     * showModuleDetails sets it from the class info first.
     */
    private fun fetchModuleProgress(id: String) {
        productId?.let { viewModel.postModuleComplete(it, id) }
    }

    /**
     * EventBus picks this handler by its parameter type and runs it on the main thread. Course
     * modules report PDF watch time against the product as a class with no lesson. Masterclass
     * modules report it against the parent type, parent id and lesson.
     */
    fun onEventMainThread(eventBusPostPDFViewWatchDuration: EventBusPostPDFViewWatchDuration) {
        if (!masterclassModule) {
            productId?.let {
                viewModel.postModuleScreenTime(
                    it,
                    moduleId,
                    eventBusPostPDFViewWatchDuration.duration,
                    "class",
                    ""
                )
            }
        } else {
            viewModel.postModuleScreenTime(
                parentId,
                moduleId,
                eventBusPostPDFViewWatchDuration.duration,
                parentType,
                lessonId
            )
        }
    }

    /**
     * The file opens only when both URL and name are present. An empty URL shows a
     * file-not-available toast instead. Until the module is completed, a read-notes request is
     * posted for it.
     */
    override fun onResourceUrlClicked(resourceObject: CourseResourceUrl) {
        if (!TextUtils.isEmpty(resourceObject.url)) {
            resourceObject.url?.let { url -> resourceObject.name?.let { name -> openOrDownloadPdf(url, name) } }
            if (!isCompleted) viewModel.readNotesPdf(
                ReadNoteRequest(
                    moduleId, parentId, parentType
                )
            )
        } else
            CommonUtils.showToast(context, getString(ResourceR.string.file_not_available))
    }

    /**
     * Opens the link in the in-app web view with the link text as title. It marks notes read when
     * not completed and always clears the progress overlay.
     */
    override fun onExternalResourceClicked(resource: ExternalResource) {
        if (resource.link != null) {
            WebViewActivity.launch(
                requireContext(),
                resource.link.toString(),
                resource.linkText.toString()
            )
            if (!isCompleted) viewModel.readNotesPdf(ReadNoteRequest(moduleId, parentId, parentType))
        } else ToastUtils.show(requireContext(), getString(ResourceR.string.something_went_wrong))
        hideProgress()
    }

    /**
     * The notes, download and course view models are scoped to this fragment.
     * LiveCourseNotesSharedViewModel is scoped to the activity so it can carry the load-PDF event
     * between screens.
     */
    private fun initViewModel() {
        viewModel = ViewModelProvider(this, TemplatePdfViewModelFactory(resources))
            .get(NotesViewModel::class.java)
        videoDownloadViewModel =
            ViewModelProvider(this, VideoDownloadViewModelFactory(AppHolder.getApplication()))
                .get(VideoDownloadViewModel::class.java)
        courseViewModel = ViewModelProvider(
            this,
            CourseDemoViewModelFactory(resources, moduleId)
        ).get(CourseViewModel::class.java)
        ixbeVexNotesSharedViewModel = ViewModelProvider(requireActivity())
            .get(LiveCourseNotesSharedViewModel::class.java)
    }

    /**
     * Runs before onViewCreated, so the view models exist by the time observers are attached
     * there. The toolbar title added here is removed in onDestroyView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)
        setupToolbar(inflater)

        initViewModel()
        binding = FragmentIxbeVexNotesBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    /**
     * English mode holds only when the stored app language is exactly English.
     */
    private fun initLanguage() {
        isEnglish = AppPrefs.getSelectedLanguage() == "English"
        setMenuDrawable()
    }

    /**
     * The sheet receives the available languages and the current one. Its choice comes back
     * through the bundle result listener registered in onCreate.
     */
    private fun chooseLanguage() {
        ChooseLanguageStringBottomSheet.newInstance(
            ChooseLanguageBundle(
                languages,
                selectedLanguage
            )
        ).show(parentFragmentManager, "ChooseLanguageStringBottomSheet")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1000 from the download tap is handled. An empty result array, as from
        // a cancelled prompt, counts as denied.
        if (requestCode == 1000) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadPdf()
            } else {
                Toast.makeText(
                    requireActivity(),
                    getString(ResourceR.string.permission_denied_message),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
    }

    /**
     * The language item is hidden first and shown again only when a regional language is set and
     * the menu exists. Registration is checked because onStart runs on every return to the
     * foreground, while unregistering happens only in onDestroy.
     */
    override fun onStart() {
        super.onStart()
        languageMenuItem?.isVisible = false
        if (!TextUtils.isEmpty(language)) {
            if (languageMenuItem != null) {
                languageMenuItem?.isVisible = true
                setLanguageIcons()
                setMenuDrawable()
                showLanguageMenu(true)
            }
        }
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    /**
     * Removes the title view that setupToolbar added to the activity toolbar, so a recreated view
     * does not stack a second title.
     */
    override fun onDestroyView() {
        val toolbar = activity?.findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        toolbar.removeView(toolbarTitle)
        super.onDestroyView()
    }

    /**
     * Drops the last feedback entry once feedback has been submitted.
     */
    fun onEventMainThread(successfullFeedback: EventCloseActivityAfterSuccessfulFeedback) {
        viewModel.removeLastFeedback()
    }

    /**
     * Lesson modules are marked complete as soon as they open: masterclass lessons against their
     * parent, others against the class. Non-lesson modules post nothing here.
     */
    private fun markModuleComplete() {
        if (lessonModule && masterclassModule) {
            viewModel.postLessonModuleProgress(lessonId, parentId, "complete", moduleId, parentType)
        } else if (lessonModule && !masterclassModule) {
            viewModel.postLessonModuleProgress(lessonId, classId, "complete", moduleId, "class")
        }
    }

    /**
     * Refreshes feedback after the PDF screen closes; the feedbackList observer then re-renders
     * the attachment list.
     */
    fun onEventMainThread(pdfActivityClosedEvent: PdfActivityClosedEvent) {
        viewModel.fetchFeedbackData(moduleId)
    }

    /**
     * Unregisters the download receiver and EventBus, and empties the language cache, before the
     * base teardown.
     */
    override fun onDestroy() {
        DownloadUtil.unregisterDownloadReceiver(requireContext())
        EventBus.getDefault().unregister(this)
        notesCache.clear()

        super.onDestroy()
    }

    /**
     * The language-change dialog appears only when the preference allows it and no regional
     * language is set.
     */
    fun setEnglish(english: Boolean) {
        isEnglish = english
        if (AppPrefs.isLanguageDialogEnabled() && TextUtils.isEmpty(language)) {
            CommonUtils.showLanguageChangeDialog(
                context,
                getString(ResourceR.string.yes), getString(ResourceR.string.no), english
            )
        }
    }

    /**
     * Does nothing before the menu exists. Visibility is applied only when the item has an icon,
     * but isSpeakAllow is stored either way.
     */
    private fun showLanguageMenu(show: Boolean) {
        if (languageMenuItem == null) return
        isSpeakAllow = show
        if (languageMenuItem?.icon != null) {
            languageMenuItem?.icon?.alpha = 255
            languageMenuItem?.isVisible = isSpeakAllow
        }
    }

    /**
     * Assumes the host activity has a toolbar with id toolbar_actionbar and inflates a notes title
     * view into it.
     */
    fun setupToolbar(inflater: LayoutInflater) {
        val toolbar = activity?.findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        toolbarTitle = inflater.inflate(R.layout.toolbar_textview, toolbar, false) as TextView
        toolbarTitle!!.text = resources.getString(ResourceR.string.notes)
        toolbar.addView(toolbarTitle)
    }

    /**
     * Every page finish or load error clears the overlay that showNote displays. On API 23 and
     * above, errors are also forwarded to the four-argument onReceivedError.
     */
    inner class NotesWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            hideProgress()
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            hideProgress()
            if (Build.VERSION.SDK_INT >= 23) {
                onReceivedError(
                    view!!,
                    error?.errorCode!!,
                    error?.description.toString(),
                    request?.url.toString()
                )
            }
        }

        /**
         * Links ending in .pdf are checked before the scheme, so an https PDF link is opened
         * through DownloadUtil rather than loaded. Links to the one named host go to a VIEW
         * intent. Other http and https links load in place, and internal deep links load their
         * resolved path. Everything else is blocked.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView,
            webResourceRequest: WebResourceRequest
        ): Boolean {
            val url = webResourceRequest.url.toString()
            if (url.endsWith(".pdf")) {
                if (!TextUtils.isEmpty(url)) {
                    openOrDownloadPdf(url, "notes")
                } else {
                    CommonUtils.showToast(context, getString(ResourceR.string.file_not_available))
                }
                return true
            }
            if (Uri.parse(url).host == "dynamic-links.example") {
                try {
                    val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false
                }
                if (LinkUtils.isDeepLink(url) && LinkUtils.isInternalLink(url)) {
                    val path = LinkUtils.getLinkPath(url)
                    view.loadUrl(DeepLinkResolver().resolve(path))
                    return false
                }
            }
            return true
        }
    }

    /**
     * The note is shown only when it is non-empty and the module is not external; otherwise the
     * WebView is hidden. The HTML is wrapped in a padded div and loaded with an android_asset base
     * URL, so relative resource paths resolve against it.
     */
    private fun showNote(data: CourseModuleDetailsData) {
        val note = data.entity.note
        if (note != null) {
            if (data.entity.note!!.isNotEmpty() && !isExternal) {
                showLoading()
                binding.notesWebview.visibility = View.VISIBLE
                isNoteShown = true

                val settings: WebSettings = binding.notesWebview.settings
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                binding.notesWebview.webViewClient = NotesWebViewClient()
                val htmlAsString = data.entity.note?.trim()?.toString() ?: ""

                if (htmlAsString.isNotEmpty()) {
                    val html = "<div style='padding:.5rem 1rem;'>$htmlAsString</div>"
                    binding.notesWebview.loadDataWithBaseURL(
                        "http://android_asset/",
                        html,
                        "text/html",
                        "utf-8",
                        ""
                    )
                }
                return
            }
        }
        binding.notesWebview.visibility = View.GONE
    }

    /**
     * Resource mode and the language list come from moduleDetails, while the selected language is
     * the first entry of data's languages. For example, languages English and Hindi set
     * selectedLanguage to English. An empty list leaves the selection unchanged.
     */
    private fun setResourceModeAndLanguages(data: CourseModuleDetailsData) {
        resourceMode = moduleDetails?.entity?.resourceMode ?: ""
        val moduleLanguages = moduleDetails?.entity?.languages
        languages.clear()
        if (moduleLanguages != null && moduleLanguages is List<*>) {
            @Suppress("UNCHECKED_CAST")
            languages.addAll(moduleLanguages as List<String>)
        }
        val dataLanguages = data.entity.languages
        if (dataLanguages != null && dataLanguages is List<*>) {
            if (dataLanguages.isNotEmpty()) {
                selectedLanguage = dataLanguages[0] as String
            }
        }
    }

    fun getNotesCache(): MutableMap<String, CourseModuleDetailsData> {
        return notesCache
    }

    fun getParentId(): String {
        return parentId
    }

    fun getParentType(): String {
        return parentType
    }

    fun getClassId(): String {
        return classId
    }

    fun getModuleId(): String {
        return moduleId
    }

    fun getLessonId(): String {
        return lessonId
    }

    fun getVelviRaResponse(): Any? {
        return velviRaResponse
    }

    fun getVelviRaViewModel(): VelviRaViewModel {
        return sellingViewModel
    }

    fun isLessonExplore(): Boolean {
        return lessonExplore
    }

    fun isLessonModule(): Boolean {
        return lessonModule
    }

    fun isMasterclassModule(): Boolean {
        return masterclassModule
    }

    /**
     * In lesson explore, back finishes this screen and relaunches lesson explore for the class and
     * lesson with a slide-in transition. Every other case just finishes the activity.
     */
    private fun setupBackPress() {
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (isLessonModule() && isLessonExplore()) {
                        activity?.finish()
                        LessonsExploreActivity.launchCourse(
                            requireContext(),
                            getClassId(),
                            getLessonId()
                        )
                        activity?.overridePendingTransition(
                            ResourceR.anim.slide_in_left,
                            ResourceR.anim.slide_out_right
                        )
                    } else {
                        activity?.finish()
                    }
                }
            }
        )
    }

    companion object {
        private var TAG = "IxbeVexNotesFragment"

        /**
         * The bundle is expected to use the IxbeVexNotesActivity key constants that fetchArgs
         * reads.
         */
        fun newInstance(bundle: Bundle): IxbeVexNotesFragment {
            val fragment = IxbeVexNotesFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * A rating event with a null rating is ignored; otherwise its integer value seeds the feedback
     * sheet.
     */
    fun onEventMainThread(rate: RatingNotes) {
        rate.rating?.let { rating -> showFeedbackSheet(rating.toInt()) }
    }

    private fun showFeedbackSheet(rating: Int) {
        val extras = BrisaZoBottomSheetExtras()
        extras.rating = rating
        extras.brisaZoExtras = getBrisaZoExtras()
        val dialog = BrisaZoBottomSheetDialogFragment.create(extras)
        dialog.show(parentFragmentManager, "feedback_sheet")
    }

    /**
     * Identifies the feedback target as this module with fixed entity type, subtype, screen and
     * product type. A null productId becomes an empty string.
     */
    private fun getBrisaZoExtras(): BrisaZoExtras = BrisaZoExtras().apply {
        entityId = moduleId
        entityType = "ca_notes"
        entitySubtype = "notes"
        screen = "IxbeVexNotes"
        productId = this@IxbeVexNotesFragment.productId ?: ""
        productType = "Notes"
        entityName = moduleName
    }

    /**
     * Only Test, Quiz and Practice are routed; any other type does nothing. Quiz finishes the
     * activity first and then starts only when both productId and courseId are known.
     */
    private fun openNextActivityFromLesson(data: NextActivityData?) {
        when (data?.type) {
            "Test" -> openTest(data)
            "Quiz" -> {
                requireActivity().finish()
                val productId = productId
                if (productId != null) {
                    val courseId = courseId
                    if (courseId != null) {
                        QuizStartActivity.start(
                            requireContext(), courseId, data!!.id, "10 Ques", data.name,
                            productId, lessonId, courseName, true
                        )
                    }
                }
            }
            "Practice" -> {
                // Practice launches with the lesson attached when productId is set, from the
                // sub-module entry when in lesson explore and from the lesson entry otherwise.
                requireActivity().finish()
                val bundle = CytaNoNewBundle(
                    productId, data?.id, null, null, courseName, true, productId
                )
                if (lessonExplore) {
                    CytaNoActivity.startPracticeFromSubModule(
                        requireContext(), bundle, false,
                        productId?.let { LessonBundle(lessonId, it) }
                    )
                } else {
                    CytaNoActivity.startPracticeWithLesson(
                        requireContext(), bundle, false,
                        productId?.let { LessonBundle(lessonId, it) }
                    )
                }
            }
        }
    }

    /**
     * The next-activity bar is shown only for non-lesson modules with a non-empty type. The loaded
     * values are copied into nextActivity only if it already exists. The container's click handler
     * is set in every case.
     */
    private fun onNextActivityLoaded(data: NextActivityData?) {
        if (data != null && !lessonModule) {
            if (data.type.isNotEmpty()) {
                binding.nextActivityLayout.nextActivityContainer.visibility = View.VISIBLE
                binding.nextActivityLayout.nextActivityText.text = "Next: " + data.type
                nextActivity?.curTime = data.curTime!!
                nextActivity?.availableFrom = data.availableFrom!!
                nextActivity?.type = data.type
                nextActivity?.id = data.id
                nextActivity?.name = data.name
            } else {
                binding.nextActivityLayout.nextActivityContainer.visibility = View.GONE
            }
        } else {
            binding.nextActivityLayout.nextActivityContainer.visibility = View.GONE
        }
        setupNextActivityClick(data)
    }

    /**
     * An already-attempted test posts its id, finishes and opens analysis. Otherwise it finishes
     * and starts the test only when the id is non-null.
     */
    private fun openTest(data: NextActivityData?) {
        if (isAlreadyAttempted) {
            EventBus.getDefault().post(ModuleAlreadyAttemptedParams(data!!.id))
            requireActivity().finish()
            TestAnalysis2Activity.start(requireContext(), data.id)
        } else {
            requireActivity().finish()
            val id = data!!.id
            if (id != null) {
                val testBundle = RevampedTestBundle(
                    id,
                    productId = productId ?: "",
                    lessonId = lessonId,
                    isFromLesson = true,
                    screenName = "Live Courses Notes"
                )
                RevampedTestLauncher.start(context, testBundle)
            }
        }
    }

    /**
     * Only successful progress results are passed on; loading and error results are ignored.
     */
    private fun onModuleProgressResult(result: RequestResult<Any>) {
        if (result is RequestResult.Success) {
            onModuleProgressSuccess(result)
        }
    }

    private fun onModuleProgressSuccess(success: RequestResult.Success<Any>) {
        success.data
    }

    /**
     * Converts demo class entities into a CourseModuleDetailsData so the demo path reuses the
     * course rendering. Cost is fixed at 0, so getCourseType reports Free. The section is fixed as
     * Free Demo, which setSectionInfo copies when the module was opened from the module list.
     */
    private fun setClassEntity(entities: IxbeVexEntities) {
        val classInfo = entities.data.classInfo
        val ixbeVexEntity = entities.data.entity
        val curTime = entities.curTime
        entities.data.classInfo.premium?.let { isPremium = it }
        val basicClassInfo = BasicClassInfo(
            id = classInfo.id, titles = classInfo.titles, cost = 0, availTill = classInfo.availTill
        )
        val resourceUrls = ArrayList<List<CourseResourceUrl>>()
        // Each group gets its own list, so URLs stay grouped as in the entity.
        for (urls in ixbeVexEntity.resourceUrls) {
            val list = ArrayList<CourseResourceUrl>()
            for (url in urls) {
                list.add(CourseResourceUrl(url.language, url.name, url.url))
            }
            resourceUrls.add(list)
        }
        // Most constructor arguments are empty placeholders. Only the description, type, times,
        // name, languages, chat and video flags, the note and the resource URLs come from the demo
        // entity.
        val entity = CourseEntity(
            false, true, "", DraroTo("", "", "", "", "", "", "", "", "", "", ""),
            ixbeVexEntity.description,
            LearningType(ixbeVexEntity.learningType.name, ixbeVexEntity.learningType.id),
            AspectRatio(0, 0),
            ixbeVexEntity.type, ixbeVexEntity.createdOn, ixbeVexEntity.availableFrom,
            "", "", 0L, 0, ixbeVexEntity.name, ixbeVexEntity.name,
            ixbeVexEntity.isEmbedChat, ixbeVexEntity.startTime, 0, ixbeVexEntity.id, 0,
            null, null, ixbeVexEntity.languages, ixbeVexEntity.availableForDownload, true,
            0, 0, false, ixbeVexEntity.updatedOn, ixbeVexEntity.servesOn, "",
            DrmInfo("", ""), "", false, ixbeVexEntity.endTime, false,
            ixbeVexEntity.hostingMedium, null, ixbeVexEntity.m3u8, ixbeVexEntity.videoId,
            ixbeVexEntity.isEmbedChat, ixbeVexEntity.isHasChatReplay,
            ixbeVexEntity.isLiveNow, false, ixbeVexEntity.isLiveNow, null, null, null,
            resourceUrls, curTime, null, null, false, false, false, ixbeVexEntity.note, false,
            null, 0L,
            filteredResourceUrls = filterResourceUrls(resourceUrls),
            isDownloaded = false
        )
        moduleDetails = CourseModuleDetailsData(
            null, null, entity, basicClassInfo, null, SectionInfo("section_id", "Free Demo"),
            null, curTime, CoursesResponseData(), 0, false, false
        )
        // Hands the built module to the view model, then renders it the same way as a fetched
        // module.
        viewModel.updateCourseModule(moduleDetails)
        hideLoading()
        showModuleDetails()
    }

    /**
     * TEMPLATE_PDF sets an 80 px right padding on the static activity toolbar, shows download, and
     * shows language switching only for more than one language. RICH_TEXT shows only the note. Any
     * other mode hides both menu items and shows attachments.
     */
    private fun setupNotesView(data: CourseModuleDetailsData) {
        if (resourceMode == "TEMPLATE_PDF") {
            IxbeVexNotesActivity.toolbar.setPadding(0, 0, 80, 0)
            if (languages.size <= 1) {
                changeNoteLanguageMenuItem?.isVisible = false
            } else {
                changeNoteLanguageMenuItem?.isVisible = true
            }
            downloadPdfMenuItem?.isVisible = true
            binding.readNotesText.visibility = View.GONE
            showNote(data)
        } else if (resourceMode == "RICH_TEXT") {
            IxbeVexNotesActivity.toolbar.setPadding(0, 0, 0, 0)
            changeNoteLanguageMenuItem?.isVisible = false
            downloadPdfMenuItem?.isVisible = false
            binding.readNotesText.visibility = View.GONE
            showNote(data)
        } else {
            IxbeVexNotesActivity.toolbar.setPadding(0, 0, 0, 0)
            downloadPdfMenuItem?.isVisible = false
            changeNoteLanguageMenuItem?.isVisible = false
            showAttachments()
        }
    }

    /**
     * Product name and screen come from the demo entities or the course details. The type is Demo,
     * Free or Paid, and the target is the first target's title. A premium module also sends the
     * Select PDF event, otherwise the Course PDF event, so each download sends two events.
     */
    private fun sendNotesDownloadedEvent() {
        val attributes = NotesDownloadedEventsAttributes()
        attributes.entityId = moduleId
        attributes.productId = productId
        attributes.clickText = moduleName
        attributes.entityName = moduleName
        if (isDemo) {
            viewModel.ixbeVexEntities?.data?.classInfo?.titles?.let {
                attributes.productName = it
                attributes.screen = "Specific Course Section - $it"
            }
        } else {
            viewModel.courseModuleDetails?.basicClassInfo?.titles?.let {
                attributes.productName = it
                attributes.screen = "Specific Course Section - $it"
            }
        }
        if (isDemo) {
            attributes.type = "Demo"
        } else {
            attributes.type = getCourseType()
        }
        viewModel.courseModuleDetails?.entity?.target?.let { target ->
            if (target.isNotEmpty()) {
                target[0].title?.let { attributes.target = it }
            }
        }
        if (isPremium) {
            attributes.productType = "SelectCourse"
            sendSelectPdfDownloadedEvent()
        } else {
            attributes.productType = "LearnCourse"
            sendCoursePdfDownloadedEvent()
        }
        Analytics.trackEvent(NotesDownloadedEvent(attributes), context)
    }

    /**
     * True only when the time left until availableData is negative, meaning that moment has
     * passed. A null value counts as not available.
     */
    private fun isAvailable(availableData: String?): Boolean {
        var available = false
        if (availableData != null) {
            if (AppUtils.getTimeLeftFromCurrentTimeInMillis(availableData) < 0L) {
                available = true
            }
        }
        return available
    }

    /**
     * Same fields as the Course read event, but for a non-demo module the screen reads Specific
     * Course Internal instead of Section.
     */
    private fun sendCoursePdfDownloadedEvent() {
        val attributes = CoursePdfDownloadedEventAttributes()
        attributes.productId = productId ?: ""
        attributes.entityId = moduleId
        attributes.entityName = moduleName
        if (isDemo) {
            viewModel.ixbeVexEntities?.data?.classInfo?.titles?.let {
                attributes.productName = it
                attributes.screen = "Specific Course Section - $it"
            }
        } else {
            viewModel.courseModuleDetails?.basicClassInfo?.titles?.let {
                attributes.productName = it
                attributes.screen = "Specific Course Internal - $it"
            }
        }
        if (isDemo) {
            attributes.type = "Demo"
        } else {
            attributes.type = getCourseType()
        }
        attributes.clickText = moduleName
        viewModel.courseModuleDetails?.entity?.target?.let { target ->
            if (target.isNotEmpty()) {
                target[0].title?.let { attributes.target = it }
            }
        }
        Analytics.trackEvent(CoursePdfDownloadedEvent(attributes), context)
    }

    /**
     * Flattens the URL groups and drops entries missing a name or URL. The rest are replaced with
     * copies whose background depends on position. Three items give top, middle and bottom; two
     * give top and bottom; one gets a fully rounded card; none returns an empty list.
     */
    private fun filterResourceUrls(list: List<List<CourseResourceUrl>>?): List<CourseResourceUrl> {
        val resourceUrls = ArrayList<CourseResourceUrl>()
        list?.forEach { urls ->
            urls.forEach { url ->
                if (url.name != null && url.url != null) {
                    resourceUrls.add(url)
                }
            }
        }
        // Rounded card backgrounds depend on the item's position in the list
        if (resourceUrls.size >= 2) {
            resourceUrls.forEachIndexed { index, _ ->
                if (index == 0) {
                    resourceUrls[0] = resourceUrls.first()
                        .copy(background = ResourceR.attr.bg_test_card_top_rounded_14dp)
                } else if (index == resourceUrls.size - 1) {
                    resourceUrls[resourceUrls.size - 1] = resourceUrls.last()
                        .copy(background = ResourceR.attr.bg_test_card_bottom_rounded_14dp)
                } else {
                    resourceUrls[index] = resourceUrls[index]
                        .copy(background = ResourceR.attr.bg_test_card_middle)
                }
            }
        } else if (resourceUrls.size == 1) {
            resourceUrls[0] = resourceUrls.first()
                .copy(background = ResourceR.attr.bg_rounded_14dp)
        }
        return resourceUrls
    }

    /**
     * ZalteTia sends a goal-based Paid event with the goal name in the screen. A module that is
     * neither premium nor masterclass sends the Course event. Everything else sends the Select
     * event, which carries the masterclass event name when masterclassModule is set.
     */
    private fun sendNotesReadEvent() {
        if (isZalteTia) {
            val screen = "ZalteTiaCourse - {courseName}"
                .replace("{courseName}", goalName.toString(), false)
            val attributes = ZaltetiaNotesReadEventAttributes()
            attributes.clickText = moduleName
            attributes.entityName = moduleName
            attributes.entityId = moduleId
            attributes.type = "Paid"
            attributes.productId = goalId.toString()
            attributes.productName = goalName.toString()
            attributes.goalId = goalId.toString()
            attributes.goalName = goalName.toString()
            attributes.screen = screen
            Analytics.trackEvent(
                ZaltetiaNotesReadEvent(attributes, "zaltetia_notes_read"),
                context
            )
        } else if (!isPremium && !masterclassModule) {
            val attributes = CourseNotesReadEventAttributes()
            attributes.entityId = moduleId
            attributes.productId = productId ?: ""
            attributes.entityName = moduleName
            if (isDemo) {
                attributes.type = "Demo"
            } else {
                attributes.type = getCourseType()
            }
            attributes.clickText = moduleName
            viewModel.courseModuleDetails?.entity?.target?.let { target ->
                if (target.isNotEmpty()) {
                    target[0].title?.let { attributes.target = it }
                }
            }
            if (isDemo) {
                viewModel.ixbeVexEntities?.data?.classInfo?.titles?.let {
                    attributes.productName = it
                    attributes.screen = "Specific Course Section - $it"
                }
            } else {
                viewModel.courseModuleDetails?.basicClassInfo?.titles?.let {
                    attributes.productName = it
                    attributes.screen = "Specific Course Section - $it"
                }
            }
            Analytics.trackEvent(CourseNotesReadEvent(attributes), context)
        } else {
            val attributes = SelectNotesReadEventAttributes()
            attributes.entityId = moduleId
            attributes.productId = productId
            if (isDemo) {
                attributes.type = "Demo"
            } else {
                attributes.type = getCourseType()
            }
            attributes.clickText = moduleName
            attributes.entityName = moduleName
            viewModel.courseModuleDetails?.entity?.target?.let { target ->
                if (target.isNotEmpty()) {
                    target[0].title?.let { attributes.target = it }
                }
            }
            if (isDemo) {
                viewModel.ixbeVexEntities?.data?.classInfo?.titles?.let {
                    attributes.productName = it
                    attributes.screen = "Specific Course Section - $it"
                }
            } else {
                viewModel.courseModuleDetails?.basicClassInfo?.titles?.let {
                    attributes.productName = it
                    attributes.screen = "Specific Course Section - $it"
                }
            }
            Analytics.trackEvent(
                SelectNotesReadEvent(
                    attributes,
                    if (masterclassModule) "masterclass_notes_read" else null
                ),
                context
            )
        }
    }

    /**
     * Encodes the entity in one action string. For example, id c1 in section s1 of a non-demo
     * class gives SelectCourseEntity~c1~notes~notDemo~s1.
     */
    private fun sendSelectCourseEntityEvent(id: String, sectionId: String, isDemoClass: Boolean) {
        val demo = if (isDemoClass) "demo" else "notDemo"
        val attributes = GenericEventAttributes()
        attributes.category = "SelectCourseEntity"
        attributes.action = "SelectCourseEntity~$id~notes~$demo~$sectionId"
        Analytics.trackEvent(SelectCourseEntityEvent(attributes), context)
    }

    /**
     * Sent alongside the generic download event for premium modules; a masterclass adds its own
     * event name.
     */
    private fun sendSelectPdfDownloadedEvent() {
        val attributes = SelectPdfDownloadedEventAttributes()
        attributes.productId = productId ?: ""
        if (isDemo) {
            viewModel.ixbeVexEntities?.data?.classInfo?.titles?.let {
                attributes.productName = it
                attributes.screen = "Specific Course Section - $it"
            }
        } else {
            viewModel.courseModuleDetails?.basicClassInfo?.titles?.let {
                attributes.productName = it
                attributes.screen = "Specific Course Internal - $it"
            }
        }
        if (isDemo) {
            attributes.type = "Demo"
        } else {
            attributes.type = getCourseType()
        }
        attributes.clickText = moduleName
        attributes.entityId = moduleId
        attributes.entityName = moduleName
        viewModel.courseModuleDetails?.entity?.target?.let { target ->
            if (target.isNotEmpty()) {
                target[0].title?.let { attributes.target = it }
            }
        }
        Analytics.trackEvent(
            SelectPdfDownloadedEvent(
                attributes,
                if (masterclassModule) "masterclass_pdf_downloaded" else null
            ),
            context
        )
    }

    /**
     * The screen names the exam when opened from the exam screen, otherwise the stored study
     * lesson name. The type is Demo or Free and never Paid.
     */
    private fun sendGalveVanPdfDownloadedEvent() {
        val attributes = GalveVanPdfDownloadedEventAttributes()
        attributes.label = analyticsLabel
        if (isFromExamScreen) {
            attributes.screen = "Specific Exam Screen ~ {examName}".replace("{examName}", examName)
        } else {
            attributes.screen = "Specific Study Lesson Internal- " + AppPrefs.getStudyLessonName()
        }
        if (isDemo) {
            attributes.type = "Demo"
        } else {
            attributes.type = "Free"
        }
        attributes.clickText = moduleName
        attributes.entityId = moduleId
        attributes.entityName = moduleName
        viewModel.courseModuleDetails?.entity?.target?.let { target ->
            if (target.isNotEmpty()) {
                target[0].title?.let { attributes.target = it }
            }
        }
        Analytics.trackEvent(GalveVanPdfDownloadedEvent(attributes, "study_pdf_downloaded"), context)
    }

    /**
     * Uses the same screen rule as the galveVan download event, with the analytics label taken
     * from the arguments.
     */
    private fun sendGalveVanNotesReadEvent() {
        val attributes = GalveVanNotesReadEventAttributes()
        attributes.entityId = moduleId
        attributes.clickText = moduleName
        attributes.entityName = moduleName
        attributes.label = analyticsLabel
        viewModel.courseModuleDetails?.entity?.target?.let { target ->
            if (target.isNotEmpty()) {
                target[0].title?.let { attributes.target = it }
            }
        }
        if (isFromExamScreen) {
            attributes.screen = "Specific Exam Screen ~ {examName}".replace("{examName}", examName)
        } else {
            attributes.screen = "Specific Study Lesson Internal- " + AppPrefs.getStudyLessonName()
        }
        Analytics.trackEvent(StudyTabNotesReadEvent(attributes, "study_notes_read"), context)
    }

    /**
     * setNextActivity must run before setupNextActivity, which reads the nextActivity field it
     * fills.
     */
    private fun bindModuleDetails(data: CourseModuleDetailsData) {
        setupNotesView(data)
        setNextActivity(data)
        setupNextActivity()
        checkExpiry(data)
        setToolbarTitle(data)
    }

    /**
     * Proceeds only for a next activity in the same lesson with a non-empty type. It posts the
     * lesson start event, with a null payload when productId is null, and then opens that
     * activity.
     */
    private fun startNextActivity() {
        if (nextActivity != null) {
            if (nextActivity!!.type != "") {
                if (nextActivity!!.isSameLesson) {
                    EventBus.getDefault().post(
                        if (productId != null) LessonStartNextActivityParams(nextActivity!!.id) else null
                    )
                    openNextActivity(
                        NextActivityData(
                            nextActivity!!.type,
                            nextActivity!!.id,
                            nextActivity!!.name,
                            nextActivity!!.curTime,
                            nextActivity!!.availableFrom
                        )
                    )
                }
            }
        }
    }

    /**
     * A null deadline gives an empty string, and null extraDays gives null. Otherwise the server
     * time is parsed, shifted by extraDays days and formatted.
     */
    private fun getDeadlineText(deadlineDate: String?, extraDays: Int?): String? {
        return if (deadlineDate == null) {
            ""
        } else {
            extraDays?.let {
                DateUtils.formatDeadline(
                    DateUtils.addDays(AppUtils.parseServerTime(deadlineDate), it)
                )
            }
        }
    }

    /**
     * A null deadline gives the epoch date, and null extraDays gives null. Otherwise it returns
     * the parsed deadline shifted by extraDays days.
     */
    private fun getDeadlineDate(deadlineDate: String?, extraDays: Int?): Date? {
        return if (deadlineDate == null) {
            Date(0L)
        } else {
            extraDays?.let { DateUtils.addDays(AppUtils.parseServerTime(deadlineDate), it) }
        }
    }

    private fun getLessonIdOrEmpty(): String {
        return if (!lessonId.isNullOrEmpty() && lessonId != "") lessonId else ""
    }

    /**
     * Demo classes fetch class entities and hide the course info block. Course modules fetch the
     * class-specific entity with the selected fields. Masterclass modules fetch notes for their
     * parent. The retry buttons call it again.
     */
    private fun fetchData() {
        if (isDemoClass) {
            isDemo = true
            viewModel.fetchIxbeVexEntities(moduleId, classId)
            binding.courseInfoLayout.visibility = View.GONE
        } else if (!masterclassModule) {
            viewModel.fetchCourseSpecificEntity(classId, moduleId, getModuleDetailsFields(), getLessonIdOrEmpty())
        } else {
            isMasterclassFetch = true
            viewModel.fetchNotesForNonCourseEntities(moduleId, lessonId, parentType, parentId)
        }
    }

    /**
     * Groups are scanned in order, and the first URL whose language equals selectedLanguage is
     * returned. For example, with selectedLanguage Hindi and two groups, the Hindi entry of
     * whichever group holds it first wins. No match, or no module, gives null.
     */
    private fun getSelectedResourceUrl(): CourseResourceUrl? {
        moduleDetails?.entity?.resourceUrls?.let { resourceUrls ->
            for (list in resourceUrls) {
                // When there is only one group holding a single URL, it is returned regardless of
                // its language.
                if (list.size == 1 && resourceUrls.size == 1) {
                    return list[0]
                }
                for (url in list) {
                    if (url.language == selectedLanguage) {
                        return url
                    }
                }
            }
        }
        return null
    }

    /**
     * The entity name is preferred, then entityName. When both are empty the toolbar title stays
     * unchanged.
     */
    private fun setToolbarTitle(data: CourseModuleDetailsData) {
        if (data.entity.name.orEmpty().isNotEmpty()) {
            ToolbarUtils.setTitle(IxbeVexNotesActivity.toolbar, data.entity.name, "")
        } else if (!data.entity.entityName.isNullOrEmpty()) {
            ToolbarUtils.setTitle(IxbeVexNotesActivity.toolbar, data.entity.entityName, "")
        }
    }

    /**
     * Free only when the class cost is exactly 0. A null cost or no module details count as Paid.
     */
    private fun getCourseType(): String {
        if (moduleDetails?.basicClassInfo?.cost != null) {
            if (moduleDetails?.basicClassInfo?.cost == 0) {
                return "Free"
            }
        }
        return "Paid"
    }

    /**
     * Opens the schedule dialog for this module and class. If the fragment manager is null, as
     * when the fragment is detached, the tap does nothing.
     */
    private fun setupScheduleClick() {
        binding.nextActivityLayout.scheduleButton.setOnClickListener {
            val fragment = NextActivitiesScheduleDialogFragment.newInstance(
                moduleId, classId, from, sectionId, courseName, courseName, sectionName, false,
                isSuperVideo = isZalteTia
            )
            val fragmentManager = fragmentManager
            if (fragmentManager != null && fragment != null) {
                fragment.show(fragmentManager, "NEXTFragment")
            }
        }
    }

    private fun setupNextActivityClick(data: NextActivityData?) {
        setupScheduleClick()
        binding.nextActivityLayout.nextActivityContainer.setOnClickListener {
            openNextActivity(data)
        }
    }

    /**
     * Non-demo modules hide the list when it is empty. Demo modules submit even an empty list so
     * the selling card can follow. The read-notes label is shown only for PDFs.
     */
    private fun showAttachments() {
        isExternal = moduleDetails?.entity?.isExternal ?: false
        if (!isDemo) {
            val list = if (isExternal) {
                moduleDetails?.entity?.externalUrlList?.toMutableList()
            } else {
                moduleDetails?.entity?.pdfList?.toMutableList()
            }
            if (list != null) {
                if (list.isNotEmpty()) {
                    binding.attachmentsRecyclerView.visibility = View.VISIBLE
                    showPdfAndRatingsList(list)
                } else {
                    binding.attachmentsRecyclerView.visibility = View.GONE
                }
            }
        } else {
            val list = if (isExternal) {
                moduleDetails?.entity?.externalUrlList?.toMutableList()
            } else {
                moduleDetails?.entity?.pdfList?.toMutableList()
            }
            if (list != null) {
                showPdfAndRatingsList(list)
            }
        }
        changeNoteLanguageMenuItem?.isVisible = false
        if (isExternal) {
            binding.readNotesText.visibility = View.GONE
        } else {
            binding.readNotesText.visibility = View.VISIBLE
        }
        binding.readNotesText.text = getString(ResourceR.string.read_notes)
    }

    /**
     * Opened from the day view outside a lesson, the scheduled next activity replaces the field
     * even when null. Otherwise the field changes only when the module has a next activity, so an
     * earlier value is kept.
     */
    private fun setNextActivity(data: CourseModuleDetailsData?) {
        if (!TextUtils.isEmpty(from) && from == "from_day_view" && !lessonModule) {
            nextActivity = data!!.nextScheduledActivity
        } else {
            if (data!!.nextActivity != null) {
                nextActivity = data.nextActivity!!
            }
        }
    }

    /**
     * Live Class, Video and Doubt Class go to the video screen. Assignment computes its deadlines.
     * Active Notes relaunch this notes screen. Lesson opens lesson explore. Any other type, or
     * inactive Notes, goes to lesson routing or module state handling. Every branch except
     * Assignment finishes the current activity first.
     */
    private fun openNextActivity(data: NextActivityData?) {
        if (data != null) {
            if (!data.type.equals("Live Class", true) && !data.type.equals("Video", true) &&
                !data.type.equals("Doubt Class", true)
            ) {
                if (data.type.equals("Assignment", true)) {
                    val deadline = nextActivity?.deadline?.let {
                        AppUtils.formatDateWithPattern(AppUtils.parseServerTime(it), "MMM dd, yyyy | hh:mm a")
                    }.toString()
                    // The extended date is the deadline plus extraDays, with a missing value
                    // treated as 0. The assignment is finally expired when daysBetween that date
                    // and now returns zero or less.
                    val extendedDeadlineDate =
                        getDeadlineDate(nextActivity?.deadline, nextActivity?.extraDays ?: 0)
                    val daysLeft = extendedDeadlineDate?.let {
                        DateUtils.daysBetween(it, DateUtils.now())
                    }
                    // Missing extra days count as zero, so the date helper returns a date here.
                    val isDeadlineOver = daysLeft!! <= 0
                    val extendedDeadline =
                        getDeadlineText(nextActivity?.deadline, nextActivity?.extraDays).toString()
                    AssignmentModuleActivity.start(
                        requireContext(),
                        data.name,
                        deadlineData = deadline,
                        courseId = classId,
                        assignmentId = data.id,
                        isAvailable = isAvailable(nextActivity?.availableFrom),
                        isExpired = nextActivity?.deadline?.let { AppUtils.getTimeLeftFromCurrentTimeInMillis(it) < 0 } ?: false,
                        isFinallyExpired = isDeadlineOver,
                        finallyExpiredDate = extendedDeadline,
                        assignmentStatus = "incomplete"
                    )
                } else {
                    if (data.type.equals("Notes", true)) {
                        if (ClickTagConstants.isNotesActive(data.curTime!!, data.availableFrom!!)) {
                            requireActivity().finish()
                            // Any section other than Free Demo counts as paid; the opposite value
                            // is passed as the demo flag.
                            val isPaid = sectionName != "Free Demo"
                            if (lessonModule) {
                                if (lessonExplore) {
                                    IxbeVexNotesActivity.startForLessonExplore(
                                        requireContext(), classId, data.id, lessonId,
                                        isZalteTia
                                    )
                                    return
                                }
                                IxbeVexNotesActivity.startForLesson(
                                    requireContext(), classId, data.id, lessonId, data.name,
                                    courseName, false, isZalteTia
                                )
                                return
                            }
                            IxbeVexNotesActivity.start(
                                requireContext(), data.id, data.name, courseName, true, isPaid,
                                null, sectionId, !isPaid, classId, sectionName, from,
                                isZalteTia = isZalteTia
                            )
                            return
                        }
                    }
                    if (data.type.equals("Lesson", true)) {
                        requireActivity().finish()
                        LessonsExploreActivity.launchCourse(requireContext(), classId, data.id)
                    } else {
                        requireActivity().finish()
                        if (lessonModule) {
                            openNextActivityFromLesson(data)
                        } else {
                            ModuleStateHandlingActivity.start(
                                requireContext(), data.type, data.id, classId, from,
                                sectionName, sectionId, courseName
                            )
                        }
                    }
                }
            } else {
                // Lesson modules open the video from lesson explore or from the lesson. Other
                // modules open the course video with section and goal details.
                requireActivity().finish()
                if (lessonModule) {
                    if (lessonExplore) {
                        CourseVideoActivity.startLessonExtList(
                            requireContext(), classId, data.id, lessonId,
                            goalId = goalId, goalTitle = goalName, isDalteVia = isZalteTia
                        )
                    } else {
                        CourseVideoActivity.startFromLesson(
                            requireContext(), classId, data.id, lessonId, courseName,
                            isDalteVia = isZalteTia, goalId = goalId, goalTitle = goalName
                        )
                    }
                } else {
                    CourseVideoActivity.startCourseVideo(
                        requireContext(), classId, data.id, true, from, courseName, sectionId,
                        courseName, sectionName,
                        isDalteVia = isZalteTia, goalId = goalId, goalTitle = goalName
                    )
                }
            }
        }
    }

    /**
     * For course modules, productId is taken from the class id first, so the completion post in
     * fetchModuleProgress has a product to use. Missing details or entity show the no-data state.
     */
    private fun showModuleDetails() {
        if (moduleDetails != null) {
            if (!masterclassModule) {
                productId = moduleDetails!!.basicClassInfo?.id
                fetchModuleProgress(moduleId)
            }
            // The section name and id derived here are applied before the next activity block
            // reads them.
            setSectionInfo(moduleDetails!!.sectionInfo, moduleDetails!!.entity.availableFrom)
            moduleDetails?.let { bindModuleDetails(it) }
        }
        if (moduleDetails == null || moduleDetails?.entity == null) {
            showNoData()
        }
    }

    /**
     * Both dates must be valid server dates. When the current time is after availTill, the expired
     * message is shown and the back stack is popped.
     */
    private fun showExpiredIfNeeded(availTill: String, currTime: String) {
        if (AppUtils.isValidServerDate(availTill)) {
            if (AppUtils.isValidServerDate(currTime)) {
                val currentDate = AppUtils.parseServerTime(currTime)
                val availTillDate = AppUtils.parseServerTime(availTill)
                if (currentDate.after(availTillDate)) {
                    CommonUtils.showMessage(context, getString(ResourceR.string.course_is_expired))
                    fragmentManager?.popBackStack()
                }
            }
        }
    }

    /**
     * Runs only for non-lesson modules with both section id and name. A Free Demo section, in any
     * letter case, requests course next-activity and selling data, which come back through
     * onNextActivityLoaded and onVelviRaResult. Other sections show the stored next activity or
     * hide the bar.
     */
    private fun setupNextActivity() {
        if (sectionId != "" && sectionName != "" && !lessonModule) {
            binding.sectionLayout.visibility = View.VISIBLE
            binding.nextActivityLayout.sectionNameText.text = sectionName
            if (sectionName.equals("Free Demo", true)) {
                courseViewModel.setCourseDetails(moduleId, classId)
                getVelviRaViewModel().getVelviRaResponse(classId)
            } else {
                if (nextActivity != null) {
                    if (!TextUtils.isEmpty(nextActivity!!.type) && sectionId != "") {
                        binding.nextActivityLayout.nextActivityContainer.visibility = View.VISIBLE
                        binding.nextActivityLayout.nextActivityText.text =
                            "Next : " + nextActivity!!.type
                        setupNextActivityClick(
                            NextActivityData(
                                nextActivity!!.type,
                                nextActivity!!.id,
                                nextActivity!!.name,
                                nextActivity!!.curTime,
                                nextActivity!!.availableFrom
                            )
                        )
                    } else {
                        setupScheduleClick()
                        binding.nextActivityLayout.nextActivityContainer.visibility = View.GONE
                    }
                } else {
                    setupScheduleClick()
                    binding.nextActivityLayout.nextActivityContainer.visibility = View.GONE
                }
            }
        }
    }

    /**
     * From the module list, the server's section name and id are used, and the !! throws if either
     * is null. From the day view they are derived from availableFrom. Other sources keep the
     * values from the arguments.
     */
    private fun setSectionInfo(info: SectionInfo?, availableFrom: String?) {
        if (info != null) {
            if (from == "from_module_list") {
                sectionName = info.sectionName!!
                sectionId = info.sectionId!!
            } else if (from == "from_day_view") {
                sectionName = DaySectionHelper.getSectionName(availableFrom)
                sectionId = DaySectionHelper.getSectionId(availableFrom)
            }
        }
    }

    /**
     * Flips the mode and shows a message. Switching to English names English. Otherwise it names
     * the regional language, or Hindi when none is set, before the icon is updated.
     */
    private fun toggleLanguage() {
        val english = !isEnglish
        val message = if (english) {
            getString(ResourceR.string.language_changed_to_english)
        } else if (!TextUtils.isEmpty(language)) {
            getString(ResourceR.string.language_changed_to) + language
        } else {
            getString(ResourceR.string.language_changed_to_hindi)
        }
        CommonUtils.showMessage(context, message)
        setEnglish(english)
        setMenuDrawable()
    }

    /**
     * On a selling data error, demo modules still show their PDFs or links, just without the
     * selling card.
     */
    private fun onVelviRaError(error: RequestResult.Error<Any>) {
        if (isDemo) {
            val external = moduleDetails?.entity?.isExternal == true
            val list = if (external) {
                moduleDetails?.entity?.externalUrlList?.toMutableList()
            } else {
                moduleDetails?.entity?.pdfList?.toMutableList()
            }
            if (list != null) {
                showPdfAndRatingsList(list)
            }
        }
    }

    /**
     * The inline progress bar tracks only the Loading state of the selling request.
     */
    private fun onVelviRaResult(result: RequestResult<Any>) {
        binding.progressBar.visibility =
            if (result is RequestResult.Loading) View.VISIBLE else View.GONE
        if (result is RequestResult.Success) {
            onVelviRaSuccess(result)
        } else if (result is RequestResult.Error) {
            onVelviRaError(result)
        }
    }

    /**
     * Data of any other type is ignored. On success, the mode and languages are re-derived, and
     * demo modules get the attachment list with the selling card appended last.
     */
    private fun onVelviRaSuccess(success: RequestResult.Success<*>) {
        val data = success.data
        if (data is VelviRaResponse) {
            isVelviRaLoaded = true
            velviRaResponse = data
            isExternal = moduleDetails?.entity?.isExternal ?: false
            moduleDetails?.let { setResourceModeAndLanguages(it) }
            if (isDemo) {
                val list = if (isExternal) {
                    moduleDetails?.entity?.externalUrlList?.toMutableList<Any>()
                } else {
                    moduleDetails?.entity?.pdfList?.toMutableList<Any>()
                }
                list?.add(data)
                if (list != null) {
                    showPdfAndRatingsList(list)
                }
            }
            if (isExternal) {
                binding.readNotesText.visibility = View.GONE
            } else {
                binding.readNotesText.visibility = View.VISIBLE
            }
            binding.readNotesText.text = getString(ResourceR.string.read_notes)
        }
    }

    /**
     * Errors show the generic error state when a network is available and the offline state
     * otherwise.
     */
    private fun onModuleDetailsResult(result: RequestResult<Any>) {
        if (result is RequestResult.Loading) {
            showLoading()
        } else if (result is RequestResult.Success) {
            onModuleDetailsSuccess(result)
        } else if (result is RequestResult.Error) {
            if (NetworkUtil.isNetworkAvailable(context)) {
                showError()
            } else {
                showNoNetwork()
            }
        }
    }

    /**
     * A read event is sent for every non-null result, before the type or access check. A
     * masterclass fetch with hasAccess false stops after a toast; a null hasAccess counts as
     * access. Otherwise the fields are filled before showModuleDetails reads them.
     */
    private fun onModuleDetailsSuccess(success: RequestResult.Success<Any>) {
        val data = success.data
        if (data != null) {
            if (isZalteTia) {
                sendNotesReadEvent()
            } else if (parentType == "galveVan") {
                sendGalveVanNotesReadEvent()
            } else {
                sendNotesReadEvent()
            }
            if (data is CourseModuleDetailsData) {
                hideLoading()
                if (isMasterclassFetch && data.hasAccess == false) {
                    binding.readNotesText.visibility = View.GONE
                    ToastUtils.show(requireContext(), "You don't have access")
                } else {
                    isCompleted = data.entity.isCompleted ?: false
                    moduleDetails = data
                    setCourseId(data.entity?.courses)
                    moduleDetails?.let { setResourceModeAndLanguages(it) }
                    showModuleDetails()
                    val basicClassInfo = data.basicClassInfo
                    if (basicClassInfo != null) {
                        val premium = basicClassInfo.isPremium
                        if (premium != null) {
                            isPremium = premium
                            if (premium) {
                                val sectionId = data.sectionInfo?.sectionId
                                if (sectionId != null) {
                                    val id = data.basicClassInfo?.id
                                    if (id != null) {
                                        sendSelectCourseEntityEvent(
                                            id,
                                            sectionId,
                                            data.entity.isDemoClass
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The expiry check runs only when availTill is present, and then the !! requires curTime to be
     * present as well.
     */
    private fun checkExpiry(data: CourseModuleDetailsData) {
        data.basicClassInfo?.availTill?.let { availTill ->
            showExpiredIfNeeded(availTill, data.curTime!!)
        }
    }

    /**
     * Handles the demo path: a successful IxbeVexEntities result is converted and rendered by
     * setClassEntity.
     */
    private fun onIxbeVexEntitiesResult(result: RequestResult<Any>) {
        if (result is RequestResult.Loading) {
            showLoading()
        } else if (result is RequestResult.Success) {
            if (result.data is IxbeVexEntities) {
                setClassEntity(result.data as IxbeVexEntities)
            }
        } else if (result is RequestResult.Error) {
            if (NetworkUtil.isNetworkAvailable(context)) {
                showError()
            } else {
                showNoNetwork()
            }
        }
    }

    // Fields requested from the module details endpoint
    private fun getModuleDetailsFields(): String {
        return "{\"nextActivity\":1,\"entity\":1,\"basicClassInfo\":1,\"sectionInfo\":1,\"nextScheduled\":1}"
    }

    /**
     * collectLatest cancels handling of an older state when a newer one arrives. The call keeps
     * suspending for as long as the flow is collected.
     */
    private suspend fun setUpStateFlowCollectors() {
        viewModel.templatePdfDetailsState.collectLatest { state ->
            when (state) {
                is UIState.Error -> handleErrorState()
                UIState.Loading -> showLoading()
                is UIState.Success -> handleSuccessState(state)
            }
        }
    }

    /**
     * An error only clears the overlays, leaving any previously shown note in place.
     */
    private fun handleErrorState() {
        hideProgress()
    }

    /**
     * Only the first result for a language is cached; later results for the same language are
     * shown but not stored. The key is selectedLanguage at the moment the result arrives.
     */
    private fun handleSuccessState(state: UIState.Success<TemplatePdfDetailsState>) {
        hideProgress()
        state.data?.courseModule?.let { tabData ->
            // for storing the data into map
            // key will be the language for which the data is fetched
            if (!notesCache.containsKey(selectedLanguage)) {
                notesCache[selectedLanguage] = tabData
            }
            showNote(tabData)
        }
    }
}
