/*
 * Opens a notes screen and hosts the fragment that reads its extras. Every launcher ends in the
 * private open, which always writes module_id and module_name, runs a filler lambda for that kind
 * of module and starts this activity. putCourseModule and putLessonModule are the fillers several
 * launchers share, and many public overloads only reorder their arguments into another launcher.
 * onCreate adds the fragment only on a fresh start, because after recreation the fragment manager
 * restores it with its arguments. The companion also holds the current toolbar in a static field.
 */
package com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.ixbeVex.modulesList.ClassProgress

/**
 * Hosts [IxbeVexNotesFragment]; the launch extras become the fragment's arguments. Each launcher
 * below fills the keys that its kind of notes module needs.
 */
class IxbeVexNotesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ixbe_vex_notes)
        // Reassigned on every onCreate, so the companion field points at the toolbar of the most
        // recently created instance.
        toolbar = findViewById(R.id.toolbar_actionbar)
        setSupportActionBar(toolbar)
        // Going through the dispatcher lets any registered back callbacks run, just as for the
        // system back action.
        toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // On recreation the restored fragment is already in the container, and adding one here
        // would stack a second copy.
        if (savedInstanceState == null) {
            // replace clears the container first, the tag lets the fragment be found with
            // findFragmentByTag, and null extras become an empty arguments bundle.
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.notes_fragment_container,
                    IxbeVexNotesFragment.newInstance(intent.extras ?: Bundle()),
                    "IxbeVexNotesFragment"
                )
                .commit()
        }
    }

    companion object IxbeVexNotesActivityCompanion {
        const val MODULE_ID = "module_id"
        const val MODULE_NAME = "module_name"
        const val IS_CLASS_PROGRESS_SHOWN = "is_class_progress_shown"
        const val IS_CLASS_COMPLETED = "is_class_completed"
        const val CLASS_PROGRESS = "class_progress"
        const val IS_DEMO = "is_demo"
        const val COURSE_NAME = "course_name"
        const val CLASS_ID = "class_id"
        const val SECTION_NAME = "section_name"
        const val SECTION_ID = "section_id"
        const val FROM = "from"
        const val IS_LESSON_MODULE = "is_lesson_module"
        const val LESSON_ID = "lesson_id"
        const val PARENT_ID = "parent_id"
        const val IS_MASTERCLASS = "is_masterclass"
        const val PARENT_TYPE = "parent_type"
        const val IS_LESSON_EXPLORE = "is_lesson_explore"
        const val ANALYTICS_LABEL = "analytics_label"
        const val EXAM_NAME = "exam_name"
        const val GOAL_ID = "goal_id"
        const val GOAL_NAME = "goal_name"
        const val IS_SUPER_COACHING = "is_super_coaching"
        const val MODULE_SOURCE = "module_source"
        const val IS_FROM_EXAM_SCREEN = "is_from_exam_screen"

        /** The toolbar of the screen on top; the fragment pads it and sets its title. */
        lateinit var toolbar: Toolbar

        /**
         * fill runs after the two fixed keys, so a key it writes would win; none of the fillers
         * here write either of them.
         */
        private fun open(context: Context, moduleId: String, moduleName: String?, fill: Bundle.() -> Unit) {
            val extras = Bundle().apply {
                putString(MODULE_ID, moduleId)
                // The fragment reads the module name as a required value.
                putString(MODULE_NAME, moduleName.orEmpty())
                fill()
            }
            val intent = Intent(context, IxbeVexNotesActivity::class.java).putExtras(extras)
            // Starting from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        // String keys are read with a non-null assertion once present, so a null value is left out.
        private fun Bundle.putText(key: String, value: String?) {
            // For example, putText(GOAL_ID, null) writes nothing, so the key is absent rather than
            // holding null.
            if (value != null) putString(key, value)
        }

        /**
         * Booleans are always written, while strings and class progress are written only when
         * non-null. Callers pass values by position, so the slot a value fills decides its key,
         * whatever the caller's own parameter is called.
         */
        private fun Bundle.putCourseModule(
            courseName: String?, progressShown: Boolean, classCompleted: Boolean,
            classProgress: ClassProgress?, sectionId: String?, isDemo: Boolean, classId: String?,
            sectionName: String?, from: String?, isSuper: Boolean,
        ) {
            putText(COURSE_NAME, courseName)
            putBoolean(IS_CLASS_PROGRESS_SHOWN, progressShown)
            putBoolean(IS_CLASS_COMPLETED, classCompleted)
            classProgress?.let { putParcelable(CLASS_PROGRESS, it) }
            putText(SECTION_ID, sectionId)
            putBoolean(IS_DEMO, isDemo)
            putText(CLASS_ID, classId)
            putText(SECTION_NAME, sectionName)
            putText(FROM, from)
            putBoolean(IS_SUPER_COACHING, isSuper)
        }

        /**
         * Marks the module as part of a lesson and puts the given class or course id under
         * CLASS_ID; the demo flag is written even when false.
         */
        private fun Bundle.putLessonModule(classId: String?, lessonId: String?, courseName: String?, isDemo: Boolean) {
            putBoolean(IS_LESSON_MODULE, true)
            putText(CLASS_ID, classId)
            putText(LESSON_ID, lessonId)
            putText(COURSE_NAME, courseName)
            putBoolean(IS_DEMO, isDemo)
        }

        /** A notes module inside a course section. */
        fun start(
            context: Context,
            moduleId: String,
            moduleName: String,
            courseName: String?,
            isPremium: Boolean,
            isActive: Boolean,
            classProgress: ClassProgress?,
            sectionId: String?,
            isFreeDemo: Boolean?,
            classId: String?,
            sectionName: String? = null,
            from: String? = null,
            isZalteTia: Boolean = false,
            isDalteVia: Boolean = false,
            isDemo: Boolean = false,
        ) = open(context, moduleId, moduleName) {
            // A null isFreeDemo counts as false, so demo is set when either flag is true; for
            // example, null and true give true. Either super flag sets IS_SUPER_COACHING.
            putCourseModule(
                courseName, isPremium, isActive, classProgress, sectionId, isFreeDemo == true || isDemo,
                classId, sectionName, from, isZalteTia || isDalteVia
            )
        }

        /** A course notes module inside a goal. */
        fun start(
            context: Context,
            moduleId: String,
            moduleName: String,
            productName: String,
            isPrintable: Boolean,
            isEditable: Boolean,
            courseId: String?,
            secondaryId: String?,
            isSkillCourse: Boolean,
            groupId: String?,
            groupName: String?,
            source: String?,
            goalId: String?,
            goalTitle: String?,
            isDalteVia: Boolean,
        ) = open(context, moduleId, moduleName) {
            // The class id prefers groupId; for example, groupId null with courseId "C9" stores
            // "C9". No class progress is passed, so that key stays absent.
            putCourseModule(
                productName, isPrintable, isEditable, null, secondaryId, isSkillCourse, groupId ?: courseId,
                groupName, source, isDalteVia
            )
            // The goal keys are added after the course keys and, like them, only when non-null.
            putText(GOAL_ID, goalId)
            putText(GOAL_NAME, goalTitle)
        }

        /**
         * Writes only the course name and class id besides the two keys that open always writes.
         */
        fun start(context: Context, moduleId: String, moduleName: String, courseName: String, courseId: String) =
            open(context, moduleId, moduleName) {
                putText(COURSE_NAME, courseName)
                putText(CLASS_ID, courseId)
            }

        /** A notes module of a lesson. */
        fun start(context: Context, courseId: String?, moduleId: String?, lessonId: String?, isSuper: Boolean) =
            open(context, moduleId.orEmpty(), null) {
                // A null moduleId was already turned into "", and the module name is stored as "";
                // no course name is written and demo is false.
                putLessonModule(courseId, lessonId, null, false)
                // Written after the lesson keys, because putLessonModule does not set this flag.
                putBoolean(IS_SUPER_COACHING, isSuper)
            }

        /**
         * This public open takes five fixed arguments, so calls are told apart from the private
         * open by their argument types; it only forwards to the matching start.
         */
        fun open(context: Context, moduleId: String, moduleName: String, courseName: String, courseId: String) =
            start(context, moduleId, moduleName, courseName, courseId)

        fun launch(
            context: Context,
            moduleId: String,
            moduleName: String,
            courseName: String?,
            isPremium: Boolean,
            isActive: Boolean,
            sabCourseType: ClassProgress?,
            realHoursLeft: String?,
            isFullNotesLocked: Boolean,
            courseId: String?,
            parentId: String? = null,
            productId: String? = null,
            moduleCountLeft: Int? = null,
            minutesLeft: Int? = null,
            isDalteVia: Boolean = false,
        ) = open(context, moduleId, moduleName) {
            // Arguments go into putCourseModule by position; for example, courseId is stored under
            // CLASS_ID, parentId under SECTION_NAME and productId under FROM.
            putCourseModule(
                courseName, isPremium, isActive, sabCourseType, realHoursLeft, isFullNotesLocked, courseId,
                parentId, productId, isDalteVia
            )
        }

        /** A notes module reached from a lesson or from saved items. */
        fun launch(
            context: Context,
            moduleId: String,
            lessonId: String?,
            parentType: String?,
            parentId: String?,
            moduleName: String?,
            isDemo: Boolean = false,
            isFromLesson: Boolean? = null,
            goalId: String? = null,
            goalTitle: String? = null,
            isSuper: Boolean? = null,
            screen: String? = null,
        ) = open(context, moduleId, moduleName) {
            // An explicit isFromLesson wins; otherwise the flag follows lessonId, so null with
            // lessonId "" gives false and with "L1" gives true.
            putBoolean(IS_LESSON_MODULE, isFromLesson ?: !lessonId.isNullOrEmpty())
            putText(LESSON_ID, lessonId)
            putText(PARENT_TYPE, parentType)
            putText(PARENT_ID, parentId)
            putBoolean(IS_DEMO, isDemo)
            putText(GOAL_ID, goalId)
            putText(GOAL_NAME, goalTitle)
            // A null isSuper is stored as false.
            putBoolean(IS_SUPER_COACHING, isSuper == true)
            putText(MODULE_SOURCE, screen)
        }

        /**
         * Forwards to the five-argument start, with classTitle stored as the course name.
         */
        fun launch(context: Context, moduleId: String, moduleName: String, classTitle: String, courseId: String) =
            start(context, moduleId, moduleName, classTitle, courseId)

        /**
         * Same as the first start, with isDemo and both super flags left false.
         */
        fun launchDemo(
            context: Context,
            moduleId: String,
            moduleName: String,
            courseName: String?,
            isPremium: Boolean,
            isActive: Boolean,
            classProgress: ClassProgress?,
            sectionId: String?,
            isFreeDemo: Boolean,
            classId: String?,
            sectionName: String?,
            from: String?,
        ) = start(context, moduleId, moduleName, courseName, isPremium, isActive, classProgress, sectionId, isFreeDemo, classId, sectionName, from)

        /**
         * Forwards into the first start by position: tagId becomes the section id,
         * shouldShowTabLayout the free-demo flag and chapterName the section name.
         */
        fun launchNotes(
            context: Context,
            moduleId: String,
            moduleName: String,
            courseName: String?,
            isIxbeVex: Boolean,
            reviseKiliye: Boolean,
            featureSlidersListResponse: ClassProgress?,
            tagId: String?,
            shouldShowTabLayout: Boolean,
            courseId: String?,
            chapterName: String?,
            source: String?,
        ) = start(context, moduleId, moduleName, courseName, isIxbeVex, reviseKiliye, featureSlidersListResponse, tagId, shouldShowTabLayout, courseId, chapterName, source)

        /**
         * from wins over instanceFrom, so null and "home" store "home". sectionName goes in as the
         * section id and sectionTitle as the section name.
         */
        fun launchNotes(
            context: Context,
            moduleId: String,
            moduleName: String,
            courseName: String?,
            isNewApi: Boolean,
            isClass: Boolean,
            instanceFrom: String?,
            sectionName: String?,
            isFreeDemo: Boolean,
            courseId: String?,
            sectionTitle: String?,
            from: String?,
            isDalteVia: Boolean = false,
        ) = start(context, moduleId, moduleName, courseName, isNewApi, isClass, null, sectionName, isFreeDemo, courseId, sectionTitle, from ?: instanceFrom, isDalteVia = isDalteVia)

        /**
         * The class id prefers subjectName over courseId, and isPieChartEnabled fills the
         * free-demo slot.
         */
        fun startNotes(
            context: Context,
            moduleId: String,
            moduleName: String,
            courseName: String?,
            isBackEnabled: Boolean,
            isDoubtEnabled: Boolean,
            courseId: String?,
            sectionId: String?,
            isPieChartEnabled: Boolean,
            subjectName: String?,
            sectionName: String?,
            sourceActivity: String?,
            isDalteVia: Boolean,
        ) = start(context, moduleId, moduleName, courseName, isBackEnabled, isDoubtEnabled, null, sectionId, isPieChartEnabled, subjectName ?: courseId, sectionName, sourceActivity, isDalteVia = isDalteVia)

        /**
         * No lesson flag is written, so IS_LESSON_MODULE stays absent, and a null isDemo is stored
         * as false.
         */
        fun startNotes(
            context: Context,
            courseId: String,
            moduleId: String,
            parentType: String?,
            moduleName: String?,
            courseName: String?,
            isDemo: Boolean?,
        ) = open(context, moduleId, moduleName) {
            putText(CLASS_ID, courseId)
            putText(PARENT_TYPE, parentType)
            putText(COURSE_NAME, courseName)
            putBoolean(IS_DEMO, isDemo == true)
        }

        /**
         * Neither a module name nor a course name is supplied, so the name is stored as "" and
         * demo is false.
         */
        fun startNotes(context: Context, courseId: String?, moduleId: String, lessonId: String?) =
            open(context, moduleId, null) { putLessonModule(courseId, lessonId, null, false) }

        /**
         * Uses the same filler as startCourseNotes; a null isDemoClass counts as false.
         */
        fun startClassNotes(
            context: Context, classId: String?, moduleId: String, lessonId: String?, moduleName: String?,
            courseName: String?, isDemoClass: Boolean?,
        ) = open(context, moduleId, moduleName) { putLessonModule(classId, lessonId, courseName, isDemoClass == true) }

        fun startCodingNotes(context: Context, courseId: String, moduleId: String, lessonId: String?, isDemo: Boolean) =
            open(context, moduleId, null) { putLessonModule(courseId, lessonId, null, isDemo) }

        fun startCourseNotes(
            context: Context, courseId: String?, moduleId: String, lessonId: String?, lessonName: String?,
            courseName: String?, isDemoLesson: Boolean?,
        ) = open(context, moduleId, lessonName) { putLessonModule(courseId, lessonId, courseName, isDemoLesson == true) }

        /**
         * Demo is set when either isDemoClass or isDemo is true.
         */
        fun startLessonNotes(
            context: Context, courseId: String, moduleId: String, lessonId: String?, moduleName: String?,
            courseName: String?, isDemoClass: Boolean?, isDemo: Boolean,
        ) = open(context, moduleId, moduleName) {
            putLessonModule(courseId, lessonId, courseName, isDemoClass == true || isDemo)
        }

        fun startForLesson(
            context: Context, classId: String?, moduleId: String, lessonId: String?, moduleName: String?,
            courseName: String?, isLessonExplore: Boolean, isZalteTia: Boolean,
        ) = open(context, moduleId, moduleName) {
            // Demo is always false here; the explore and super flags are written after it.
            putLessonModule(classId, lessonId, courseName, false)
            putBoolean(IS_LESSON_EXPLORE, isLessonExplore)
            putBoolean(IS_SUPER_COACHING, isZalteTia)
        }

        /**
         * Passes null names, so the module name is stored as "", no course name is written and the
         * explore flag is set.
         */
        fun startForLessonExplore(context: Context, classId: String?, moduleId: String, lessonId: String?, isZalteTia: Boolean) =
            startForLesson(context, classId, moduleId, lessonId, null, null, true, isZalteTia)

        fun startLiveNotes(
            context: Context, classId: String, moduleId: String, sectionName: String?, moduleName: String?,
            courseName: String?, isDemo: Boolean?,
        ) = open(context, moduleId, moduleName) {
            // No lesson flag is written; these notes carry only class, section and course.
            putText(CLASS_ID, classId)
            putText(SECTION_NAME, sectionName)
            putText(COURSE_NAME, courseName)
            putBoolean(IS_DEMO, isDemo == true)
        }

        /** Notes opened from an exam screen, where a masterclass series stands in for the course. */
        fun startLiveNotesForExam(
            context: Context, moduleId: String, courseName: String?, examName: String?, seriesId: String?,
            moduleName: String?,
        ) = open(context, moduleId, moduleName) {
            putText(COURSE_NAME, courseName)
            putText(EXAM_NAME, examName)
            putText(PARENT_ID, seriesId)
            // Written only by this launcher and startSkillNotes.
            putBoolean(IS_FROM_EXAM_SCREEN, true)
        }

        fun startMasterclassNotes(
            context: Context, moduleId: String, lessonId: String?, parentType: String?, masterclassId: String?,
            moduleName: String?,
        ) = open(context, moduleId, moduleName) {
            // This is the only launcher that sets IS_MASTERCLASS; the series id goes under
            // PARENT_ID and no class id is written.
            putBoolean(IS_LESSON_MODULE, true)
            putBoolean(IS_MASTERCLASS, true)
            putText(LESSON_ID, lessonId)
            putText(PARENT_TYPE, parentType)
            putText(PARENT_ID, masterclassId)
        }

        /**
         * Forces the lesson flag on whatever lessonId is; the demo and super flags end up false,
         * and no goal or source is written.
         */
        fun startNonCourseNotes(
            context: Context, moduleId: String, lessonId: String?, parentType: String?, parentId: String?,
            moduleName: String?,
        ) = launch(context, moduleId, lessonId, parentType, parentId, moduleName, isFromLesson = true)

        /** Notes opened from an exam screen's skipped entities. */
        fun startSkillNotes(
            context: Context, moduleId: String, parentType: String?, tabName: String?, chapterTitle: String?,
            moduleName: String?, isSavedNotes: Boolean = false,
        ) = open(context, moduleId, moduleName) {
            putText(PARENT_TYPE, parentType)
            putText(ANALYTICS_LABEL, tabName)
            putText(SECTION_NAME, chapterTitle)
            putBoolean(IS_FROM_EXAM_SCREEN, true)
            // The source key is present only for saved notes and absent otherwise.
            if (isSavedNotes) putText(MODULE_SOURCE, "saved_notes")
        }
    }
}
