/*
 * A bottom sheet that shows one timetable event as a Compose card and, when the card is tapped,
 * opens the screen chosen by the event's click tag. newInstance packs the arguments, onCreate
 * unpacks them into fields, and each composition of the content rebuilds selvoLiaModuleBundle from
 * those fields before any click can read it. A click sets trackingType inside the launch branch,
 * then sends an analytics event whose entity string includes that value. onStart attaches a layout
 * listener that keeps the sheet expanded and transparent, and onStop detaches it.
 */
package com.dornerio.tbapp.android.selvoLia.studyPlan.timetable

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import app.analytics.AnalyticsEventBuilder2
import app.analytics.events.SelectScreenClickEvent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.selvoLia.TimetableEvent
import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import com.dornerio.tbapp.revampedTest.RevampedTestLauncher
import galralin.RevampedTestBundle
import studyplan.ModuleDetailsCard
import theme.appTheme

class ModuleDetailsBottomSheet : BottomSheetDialogFragment() {
    private var moduleId: String? = null
    private var moduleName: String? = null
    private var fromScreen: String? = null
    /**
     * Readable from outside but only assigned from the fragment arguments in readArguments.
     */
    var timetableEvent: TimetableEvent? = null
        private set
    private var isSkill = false
    /**
     * Written by each click branch before buildSelectCourseEvent reads it; stays empty, or keeps
     * the previous click's value, when no branch matches.
     */
    private var trackingType: String = ""
    /**
     * Assigned only in fillBundle, which runs during composition.
     */
    private lateinit var selvoLiaModuleBundle: SelvoLiaModuleBundle
    /**
     * Held so onStop can remove the exact listener instance that onStart added.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    companion object {
        private const val TAG = "ModuleDetailsBottomSheet"

        fun getTag(): String {
            return TAG
        }

        /**
         * The argument keys here must match the ones readArguments looks up; fromScreen may be
         * null and is stored as such.
         */
        fun newInstance(
            moduleId: String,
            moduleName: String,
            timetableEvent: TimetableEvent,
            isSkill: Boolean,
            fromScreen: String?
        ): ModuleDetailsBottomSheet {
            val args = Bundle().apply {
                putString("module_id", moduleId)
                putString("module_name", moduleName)
                putString("from_screen", fromScreen)
                putBoolean("is_skill", isSkill)
                putParcelable("timetable_data", timetableEvent)
            }
            return ModuleDetailsBottomSheet().apply {
                arguments = args
            }
        }
    }

    /**
     * Clears the background of the view's parent container so only the composed card's own shape
     * shows.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (view?.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads arguments before the style is set, so the fields are ready when onCreateView
        // composes.
        readArguments()
        setStyle(STYLE_NORMAL, com.dornerio.tbapp.resource_module.R.style.DialogStyleWithEditText)
    }

    /**
     * Example: moduleId "m1" after a test click gives eventLabel "SelectCourseInternal~m1" and
     * eventEntity "SelectCourseEntity~m1~notDemotest~m1"; with no matching tag, the "notDemo" part
     * has nothing after it.
     */
    private fun buildSelectCourseEvent(moduleName: String, moduleId: String): AnalyticsEventBuilder2 {
        return AnalyticsEventBuilder2().apply {
            eventCategory = "SelectCourseInternal"
            eventLabel = "SelectCourseInternal~$moduleId"
            eventAction = moduleName
            eventType = "SelectCourseEntity"
            eventEntity = "SelectCourseEntity~$moduleId~notDemo${trackingType}~$moduleId"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The dialog already exists when onCreateView runs; requestFeature is only accepted before
        // the window's content is set, so this must stay ahead of returning the view.
        makeDialogTransparent()
        return ComposeView(requireContext()).apply {
            setContent {
                appTheme {
                    Column(
                        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Rebuilds the bundle on every recomposition of this column, so the click
                        // handler always reads the current timetableEvent and ids;
                        // selvoLiaModuleBundle is lateinit and is only assigned here, so a
                        // click before first composition would throw.
                        fillBundle()
                        // With no timetable event the column is empty and nothing is clickable.
                        timetableEvent?.let { event ->
                            ModuleDetailsCard(Modifier, event) {
                                dispatchBundleClick()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each key is read only when present, so a missing key leaves the field at null or false.
     */
    private fun readArguments() {
        arguments?.let {
            if (it.containsKey("module_name")) moduleName = it.getString("module_name", "")
            if (it.containsKey("module_id")) moduleId = it.getString("module_id", "")
            if (it.containsKey("from_screen")) fromScreen = it.getString("from_screen", "")

            if (it.containsKey("timetable_data")) {
                // From API 33 the typed overload is used; older versions fall back to the untyped
                // call.
                timetableEvent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("timetable_data", TimetableEvent::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable("timetable_data")
                }
            }
            if (it.containsKey("is_skill")) isSkill = it.getBoolean("is_skill", false)
        }
    }

    private fun dispatchBundleClick() {
        handleModuleClick(selvoLiaModuleBundle)
    }

    /**
     * The local moduleId shadows the field: it is the event's module id from the bundle, while
     * moduleName below still refers to the fragment's field.
     */
    private fun handleModuleClick(bundle: SelvoLiaModuleBundle) {
        val moduleId = bundle.moduleId.orEmpty()
        val sectionName = bundle.sectionName.orEmpty()
        val sectionId = bundle.sectionId.orEmpty()
        val clickTag = bundle.clickTag

        // The when has no else branch, so an unknown tag launches nothing, yet tracking below
        // still runs.
        when (clickTag) {
            ClickTagConstants.selectLiveClassTag() -> {
                trackingType = "selectLiveClass"
                // Launches only when both courseId and moduleId are non-null; otherwise the click
                // does nothing but track.
                bundle.courseId?.let { courseId ->
                    bundle.moduleId?.let { mid ->
                        CourseVideoActivity.startCourseVideo(
                            requireContext(), courseId, mid, false, "from_module_list", "", sectionId,
                            bundle.courseName, sectionName
                        )
                    }
                }
            }

            ClickTagConstants.liveClassTag() -> {
                trackingType = "liveClass"
                // Live and doubt classes start the same video screen with the same arguments; only
                // trackingType differs.
                CourseVideoActivity.startCourseVideo(
                    requireContext(),
                    bundle.courseId!!,
                    bundle.moduleId!!,
                    false,
                    "from_module_list",
                    "",
                    sectionId,
                    bundle.courseName,
                    sectionName
                )
            }

            ClickTagConstants.doubtClassTag() -> {
                trackingType = "doubtClass"
                CourseVideoActivity.startCourseVideo(
                    requireContext(),
                    bundle.courseId!!,
                    bundle.moduleId!!,
                    false,
                    "from_module_list",
                    "",
                    sectionId,
                    bundle.courseName,
                    sectionName
                )
            }

            ClickTagConstants.testTag() -> {
                trackingType = "test"
                // The event's module id serves as both test id and module id, and the name comes
                // from the fragment's moduleName.
                val revampedTestBundle = RevampedTestBundle(
                    testId = moduleId,
                    testName = moduleName ?: "",
                    fromCategorized = true,
                    moduleId = moduleId,
                    isPractice = false,
                    eventPageSource = "Live Courses Notes"
                )
                // Passes the nullable context rather than requireContext.
                RevampedTestLauncher.openTest(context, revampedTestBundle)
            }

            ClickTagConstants.lessonTag() -> {
                trackingType = "lesson"
                LessonsExploreActivity.launchCourse(requireContext(), bundle.courseId.orEmpty(), bundle.moduleId)
            }

            ClickTagConstants.videoClassTag() -> {
                trackingType = "videoClass"
                // Unlike the live variants this passes true for the fourth argument and forwards
                // isSkill.
                CourseVideoActivity.startCourseVideo(
                    requireContext(), bundle.courseId!!, bundle.moduleId!!, true, "from_module_list",
                    "", sectionId, bundle.courseName, sectionName, isSkillCourse = isSkill
                )
            }

            ClickTagConstants.notesTag() -> {
                trackingType = "notes"
                // An active module opens the notes screen, but only when the fragment's moduleName
                // is non-null; an inactive one goes to the state handling screen labelled "Notes".
                if (bundle.isActive) {
                    moduleName?.let {
                        IxbeVexNotesActivity.launchNotes(
                            requireContext(),
                            moduleId,
                            bundle.moduleName!!,
                            it,
                            true,
                            true,
                            featureSlidersListResponse = null,
                            sectionId,
                            false,
                            bundle.courseId,
                            sectionName,
                            "from_module_list"
                        )
                    }
                } else {
                    ModuleStateHandlingActivity.launch(
                        requireContext(), "Notes", moduleId, bundle.courseId!!, "from_module_list", sectionName, sectionId, bundle.courseName
                    )
                }
            }

            ClickTagConstants.practiceTag() -> {
                trackingType = "practice"
                // Practice always goes to the state handling screen, with the fragment's
                // moduleName as the last argument.
                ModuleStateHandlingActivity.launch(
                    requireContext(), "Practice", moduleId, bundle.courseId.orEmpty(), "from_module_list",
                    sectionName, sectionId, moduleName
                )
            }
        }

        // Runs after every click, whichever branch matched; toString turns null names or ids into
        // the text "null".
        AnalyticsTracker.track(
            SelectScreenClickEvent(
                buildSelectCourseEvent(bundle.moduleName.toString(), bundle.moduleId.toString())
            ),
            context
        )
    }

    /**
     * The fragment's moduleName and moduleId become the bundle's courseName and courseId, while
     * the event supplies the bundle's module fields. A missing event or tag makes clickTag the
     * string "null".
     */
    fun fillBundle() {
        selvoLiaModuleBundle = SelvoLiaModuleBundle()
        selvoLiaModuleBundle.moduleName = timetableEvent?.moduleName
        selvoLiaModuleBundle.moduleId = timetableEvent?.moduleId
        selvoLiaModuleBundle.courseName = moduleName
        selvoLiaModuleBundle.courseId = moduleId
        selvoLiaModuleBundle.clickTag = timetableEvent?.clickTag.toString()
    }

    private fun makeDialogTransparent() {
        dialog?.let {
            it.window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                requestFeature(Window.FEATURE_NO_TITLE)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Lets the window span the whole screen so the sheet is not limited by the dialog's
        // default size.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The listener stays attached while the sheet is started and fires on every layout pass,
        // re-expanding the sheet and resetting the peek height to its current height each time.
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            // Expand the sheet to its full laid-out height
            val bottomSheet = (dialog as? BottomSheetDialog)
                ?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as? FrameLayout
            if (bottomSheet != null) {
                // The behavior is looked up on each layout pass instead of being cached.
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // Setting peekHeight to the sheet's full height means a collapse would still show
                // the whole card.
                behavior.peekHeight = bottomSheet.height
                bottomSheet.setBackgroundResource(android.R.color.transparent)
            }
        }
        layoutListener = listener
        // If the view is null here, the listener is stored but never attached; the removal in
        // onStop then has no effect.
        view?.viewTreeObserver?.addOnGlobalLayoutListener(listener)
    }

    override fun onStop() {
        // Removing it before super.onStop stops the listener from firing while the sheet is
        // stopped, and the next onStart adds a fresh one.
        layoutListener?.let { view?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        layoutListener = null
        super.onStop()
    }
}
