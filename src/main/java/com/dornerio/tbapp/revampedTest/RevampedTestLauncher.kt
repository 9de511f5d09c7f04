/*
 * Every launch alias, on the outer object and on the nested navigator, goes to
 * RevampedTestNavigator.launch. That method checks the prevent-start popup before it builds and
 * starts the intent. buildIntent picks the target activity from isAnalysis and fills each extra
 * from the first non-null of the bundle's alternative fields for that value. Nothing is kept
 * between calls; each launch reads only the context and the bundle passed in.
 */
package com.dornerio.tbapp.revampedTest

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.mivivo.testSeries.fragments.PreventStartTestDialogFragment
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import galralin.RevampedTestBundle

/**
 * Opens TestAttemptActivity for a RevampedTestBundle, or TestAnalysis2Activity for one that asks for
 * the analysis. A bundle whose prevent-start popup applies shows that popup instead; a null context
 * opens nothing.
 */
object RevampedTestLauncher {

    /**
     * Returns the nested object itself, so callers can reach buildIntent and the navigator's
     * aliases through the launcher.
     */
    val navigator: RevampedTestNavigator
        get() = RevampedTestNavigator

    fun launch(context: Context?, bundle: RevampedTestBundle) = RevampedTestNavigator.launch(context, bundle)

    fun start(context: Context?, bundle: RevampedTestBundle) = RevampedTestNavigator.launch(context, bundle)

    fun startTest(context: Context?, bundle: RevampedTestBundle) = RevampedTestNavigator.launch(context, bundle)

    fun navigate(context: Context?, bundle: RevampedTestBundle) = RevampedTestNavigator.launch(context, bundle)

    fun openTest(context: Context?, bundle: RevampedTestBundle) = RevampedTestNavigator.launch(context, bundle)

    object RevampedTestNavigator {

        fun start(context: Context?, revampedTestBundle: RevampedTestBundle) = launch(context, revampedTestBundle)

        fun startTest(context: Context?, revampedTestBundle: RevampedTestBundle) = launch(context, revampedTestBundle)

        fun launch(context: Context?, revampedTestBundle: RevampedTestBundle) {
            // A null context can neither show a dialog nor start an activity, so the call does
            // nothing.
            context ?: return
            // A reattempt reads its own popup data; an isReattempt that is null or false counts as
            // a first attempt.
            val popupData = if (revampedTestBundle.isReattempt == true) {
                revampedTestBundle.preventStartTestPopupDataForReattempt
            } else {
                revampedTestBundle.preventStartTestPopupData
            }
            // When the popup applies, the test does not start. A FragmentActivity shows the
            // dialog; any other context shows nothing, and the method still returns.
            if (popupData != null && ToolbarUtils.shouldPreventStart(popupData)) {
                (context as? FragmentActivity)?.let {
                    PreventStartTestDialogFragment.newInstance(popupData)
                        .show(it.supportFragmentManager, "PreventStartTestDialogFragment")
                }
                return
            }
            val intent = buildIntent(context, revampedTestBundle)
            // Starting an activity from a context that is not an Activity, such as an application
            // context, needs the new-task flag; an Activity keeps the new screen in its own task.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        fun buildIntent(context: Context, bundle: RevampedTestBundle): Intent = with(bundle) {
            // Any one of the three quiz flags set to true makes this a quiz, which changes the
            // default of is_test below.
            val quiz = isQuiz == true || isDailyQuiz == true || isLiveQuiz == true
            // A bundle that asks for the analysis opens it, as a test module's View results does.
            if (isAnalysis == true) Intent(context, TestAnalysis2Activity::class.java).putExtra("key_test_id", testId ?: id ?: getTestId ?: moduleId)
                .apply { (courseId ?: getCourseId)?.let { putExtra("course_id", it) } }
            else Intent(context, TestAttemptActivity::class.java).apply {
                // The id is the first non-null of testId, id, getTestId and moduleId, so a bundle
                // that carries only moduleId 42 sends 42.
                putExtra("test_id", testId ?: id ?: getTestId ?: moduleId)
                // An explicit isTest wins. Otherwise the value is the opposite of quiz, so a daily
                // quiz with isTest null sends is_test false.
                putExtra("is_test", isTest ?: !quiz)
                putExtra("is_quiz", quiz)
                putExtra("lesson_id", lessonId ?: getLessonId)
                putExtra("parent_id", parentId ?: parent_id ?: getParentId)
                putExtra("parent_type", parentType ?: parent_type)
                putExtra("is_from_pyp", isFromPyp == true || fromYearWiseList == true)
                putExtra("is_pdf_available", isDownloadPdfAvailable == true)
                putExtra("pdf_id", pdfId ?: baseId)
                putExtra("is_pyp_test_acessible", canUnlockTest == true)
                putExtra("is_from_lesson", isFromLesson == true || fromLessons == true)
                putExtra("is_from_module_list_activity", fromModuleList == true)
                putExtra("is_demo", isDemo == true)
                // isFromPremiumCourse wins over isPremiumCourse, even when it is false and the
                // other is true; both null sends false.
                putExtra("is_from_premium_course", isFromPremiumCourse ?: isPremiumCourse ?: false)
                putExtra("is_from_masterclass", fromMasterClass == true)
                putExtra("course_name", courseName ?: productName)
                putExtra("course_id", courseId ?: getCourseId)
                putExtra("goal_id", goalId)
                putExtra("goal_title", goalTitle)
                putExtra("is_free", isFree == true)
                putExtra("is_super", superTest == true)
                putExtra("is_scholarship", isScholarship == true)
                putExtra("label", label)
                // The same exam name is stored under both key spellings.
                putExtra("exam_name", examName)
                putExtra("examName", examName)
                putExtra("test_name", testName ?: title ?: testTitle)
                putExtra("category", category)
                putExtra("tempCourseId", testCourseId)
                putExtra("chapter_title", chapterName ?: topicName)
                putExtra("start_time", startTime)
                putExtra("end_time", endTime)
                putExtra("targetId", target)
                putExtra("target_group_name", targetGroupName)
                putExtra("super_group_name", superGroupName)
                putExtra("isReAttemptTest", isReattempt == true)
                // The source is the first non-null of from, instanceFrom, source and screenName;
                // all null puts a null extra.
                putExtra("from", from ?: instanceFrom ?: source ?: screenName)
                putExtra("groupTagID", categoryId)
                putExtra("groupTagName", groupTagName)
                putExtra("FROM_EXAM_SCREEN", isFromExamScreen == true)
            }
        }
    }
}
