package com.dornerio.tbapp.test.analysis2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity

/**
 * Hosts [TestSolutionAnalysisFragment], the analysis and solutions of an attempted test; the
 * launch extras become the fragment's arguments.
 */
class TestAnalysis2Activity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_analysis2)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.test_analysis_fragment_container,
                    TestSolutionAnalysisFragment.newInstance(intent.extras ?: Bundle()),
                    "TestSolutionAnalysisFragment"
                )
                .commit()
        }
    }

    companion object {
        private fun open(context: Context, testId: String, fill: Bundle.() -> Unit = {}) {
            val extras = Bundle().apply {
                putString("key_test_id", testId)
                fill()
            }
            val intent = Intent(context, TestAnalysis2Activity::class.java).putExtras(extras)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        // The fragment reads string arguments with a non-null assertion once present.
        private fun Bundle.putText(key: String, value: String?) {
            if (value != null) putString(key, value)
        }

        /** The analysis of test [testId]; [pdfId] is the paper of a previous year test. */
        fun start(context: Context, testId: String, pdfId: String = "") =
            open(context, testId) { putString("pdf_Id", pdfId) }

        fun launch(context: Context, moduleId: String) = open(context, moduleId)

        fun launchById(context: Context, moduleId: String) =
            open(context, moduleId) { putBoolean("is_from_deeplink", true) }

        fun open(context: Context, moduleId: String) = open(context, moduleId) {}

        /** The analysis of a test module of a course section. */
        fun launch(
            context: Context,
            moduleId: String?,
            isFromDeeplink: Boolean,
            sectionName: String?,
            sectionId: String?,
            courseId: String?,
            courseName: String?,
            instanceFrom: String?,
        ) = open(context, moduleId.orEmpty()) {
            putBoolean("is_from_deeplink", isFromDeeplink)
            putText("section_name", sectionName)
            putText("section_id", sectionId)
            putText("course_id", courseId)
            putText("course_name", courseName)
            putText("instance_from", instanceFrom)
        }

        /** The analysis shown right after an attempt is submitted. */
        fun launch(
            context: Context,
            testId: String,
            courseId: String?,
            attemptNo: Int,
            isReattempt: Boolean,
            isFromTestAttempt: Boolean,
            pdfId: String?,
        ) = open(context, testId) {
            putText("course_id", courseId)
            putInt("attempt_no", attemptNo)
            putBoolean("is_reattemept_test", isReattempt)
            putBoolean("is_from_test_attempt", isFromTestAttempt)
            putText("pdf_Id", pdfId)
        }

        /** The analysis of a test module of a lesson; a lesson outside a course names its parent. */
        fun startAnalysis(
            context: Context,
            moduleId: String,
            parentId: String? = null,
            parentType: String? = null,
            lessonId: String? = null,
        ) = open(context, moduleId) {
            putText("parent_id", parentId)
            putText("parent_type", parentType)
            putText("lesson_id", lessonId)
            putBoolean("is_from_non_course_lesson", parentId != null)
        }
    }
}
