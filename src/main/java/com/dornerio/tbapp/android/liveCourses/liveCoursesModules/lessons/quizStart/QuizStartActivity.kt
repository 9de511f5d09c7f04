/*
 * Has no screen of its own. The launchers in the companion pack their arguments into extras, and
 * onCreate turns some of those extras into a RevampedTestBundle, hands it to RevampedTestLauncher
 * and finishes at once. start and startQuiz only rename or reorder their arguments before calling
 * launch. The private keys are the only link between the writing side and the reading side, so a
 * key renamed on one side reads back as null on the other.
 */
package com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.quizStart

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.revampedTest.RevampedTestLauncher
import galralin.RevampedTestBundle

/**
 * Starts a quiz of a lesson: the quiz opens in the test attempt screen (which shows its
 * instructions first) with the lesson, course and series it belongs to, and this screen closes.
 */
class QuizStartActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without extras an empty Bundle is used, so every string below reads as null and the flag
        // as false.
        val extras = intent.extras ?: Bundle()
        // A missing is_from_masterclass reads as false and is passed on as fromMasterClass.
        val isFromMasterclass = extras.getBoolean(KEY_FROM_MASTERCLASS)
        // Several fields fall back to a second key. parentId uses lesson_parent_id, else batch_id;
        // parentType uses lesson_parent_type, else content_type; courseId ignores an empty
        // course_id and then uses parent_id. For example, course_id "" with parent_id "P1" gives
        // courseId "P1".
        RevampedTestLauncher.launch(
            this,
            RevampedTestBundle(
                testId = extras.getString(KEY_QUIZ_ID),
                isTest = false,
                isQuiz = true,
                parentId = extras.getString(KEY_LESSON_PARENT_ID) ?: extras.getString(KEY_BATCH_ID),
                parentType = extras.getString(KEY_LESSON_PARENT_TYPE) ?: extras.getString(KEY_CONTENT_TYPE),
                testName = extras.getString(KEY_QUIZ_NAME),
                courseName = extras.getString(KEY_COURSE_NAME),
                courseId = extras.getString(KEY_COURSE_ID)?.takeIf { it.isNotEmpty() } ?: extras.getString(KEY_PARENT_ID),
                lessonId = extras.getString(KEY_LESSON_ID),
                fromMasterClass = isFromMasterclass,
                isFromLesson = true,
                groupTagName = extras.getString(KEY_LIVE_BATCH_ID),
                contentType = extras.getString(KEY_CONTENT_TYPE),
                entityId = extras.getString(KEY_MODULE_ID)
            )
        )
        // Finishing right after the launch takes this activity off the back stack, so leaving the
        // test returns to the screen below it.
        finish()
    }

    companion object {
        private const val KEY_PARENT_ID = "parent_id"
        private const val KEY_QUIZ_ID = "quiz_id"
        private const val KEY_QUIZ_INFO = "quiz_info"
        private const val KEY_QUIZ_NAME = "quiz_name"
        private const val KEY_COURSE_ID = "course_id"
        private const val KEY_LESSON_ID = "lesson_id"
        private const val KEY_COURSE_NAME = "course_name"
        private const val KEY_AUTO_START = "is_auto_start"
        private const val KEY_STATUS = "status"
        private const val KEY_LESSON_PARENT_ID = "lesson_parent_id"
        private const val KEY_LESSON_PARENT_TYPE = "lesson_parent_type"
        private const val KEY_FROM_MASTERCLASS = "is_from_masterclass"
        private const val KEY_GALVE_VAN = "is_galve_van"
        private const val KEY_BATCH_ID = "batch_id"
        private const val KEY_CONTENT_TYPE = "content_type"
        private const val KEY_MODULE_ID = "module_id"
        private const val KEY_SUBJECT_ID = "subject_id"
        /**
         * Its value reaches the test bundle as groupTagName; startQuiz fills it with the
         * daily-quiz event title.
         */
        private const val KEY_LIVE_BATCH_ID = "live_bundle_batch_id"

        /**
         * Opens the quiz [quizId] of the lesson [lessonId]; [parentId] is the course or series the
         * quiz is listed under and [quizInfo] its short description ("10 Ques").
         */
        fun launch(
            context: Context,
            parentId: String?,
            quizId: String,
            quizInfo: String?,
            quizName: String?,
            courseId: String?,
            lessonId: String?,
            courseName: String?,
            isAutoStart: Boolean = false,
            status: Boolean = false,
            lessonParentId: String? = null,
            lessonParentType: String? = null,
            isFromMasterclass: Boolean = false,
            isGalveVan: Boolean = false,
            batchId: String? = null,
            contentType: String? = null,
            moduleId: String? = null,
            subjectId: String? = null,
            liveBundleBatchId: String? = null
        ) {
            // bundleOf stores a null argument as a null entry, which getString returns as null
            // just like a missing key; the Boolean arguments are always written.
            val intent = Intent(context, QuizStartActivity::class.java).putExtras(
                bundleOf(
                    KEY_PARENT_ID to parentId, KEY_QUIZ_ID to quizId, KEY_QUIZ_INFO to quizInfo,
                    KEY_QUIZ_NAME to quizName, KEY_COURSE_ID to courseId, KEY_LESSON_ID to lessonId,
                    KEY_COURSE_NAME to courseName, KEY_AUTO_START to isAutoStart, KEY_STATUS to status,
                    KEY_LESSON_PARENT_ID to lessonParentId, KEY_LESSON_PARENT_TYPE to lessonParentType,
                    KEY_FROM_MASTERCLASS to isFromMasterclass, KEY_GALVE_VAN to isGalveVan,
                    KEY_BATCH_ID to batchId, KEY_CONTENT_TYPE to contentType, KEY_MODULE_ID to moduleId,
                    KEY_SUBJECT_ID to subjectId, KEY_LIVE_BATCH_ID to liveBundleBatchId
                )
            )
            // Starting an activity from a context that is not an Activity, such as an application
            // context, requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * Arguments pass by position, so courseId here becomes launch's parentId and productId
         * becomes its courseId. With productId null or empty, onCreate falls back to this courseId
         * through the parent_id key.
         */
        fun start(
            context: Context,
            courseId: String?,
            quizId: String,
            quizInfo: String?,
            quizName: String?,
            productId: String?,
            lessonId: String?,
            courseName: String?,
            isAutoStart: Boolean = false
        ) = launch(context, courseId, quizId, quizInfo, quizName, productId, lessonId, courseName, isAutoStart)

        /** A daily or lesson quiz opened from practice; the analytics names travel as the quiz's tags. */
        fun startQuiz(
            context: Context,
            parentId: String?,
            quizId: String,
            quizInfo: String?,
            quizType: String?,
            classId: String?,
            lessonId: String?,
            lessonName: String?,
            isIxbeVexType: Boolean = false,
            examSlugForAnalytics: String? = null,
            eventTitleForDailyQuiz: String? = null,
            eventType: String? = null
        ) = launch(
            context, parentId, quizId, quizInfo, quizType, classId, lessonId, lessonName,
            isAutoStart = isIxbeVexType, contentType = eventType, subjectId = examSlugForAnalytics,
            liveBundleBatchId = eventTitleForDailyQuiz
        )
    }
}
