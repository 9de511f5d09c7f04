/*
 * Hosts the question reattempt fragment with the screen kept on, and on creation asks the shared
 * view model to submit a feedback request for this test. The result decides back navigation: for a
 * quiz whose feedback response carries no data, the first back press shows a dialog instead of
 * leaving. The companion launchers write their arguments as intent extras. The getters read those
 * extras back, and the whole bundle is handed to the fragment.
 */
package com.dornerio.tbapp.test.solutions.reattemptScreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.brisaZo.Feedbacks
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams
import com.dornerio.tbapp.test.R
import reattempt.viewmodel.ReAttemptQuestionsSharedViewModel

class QuestionsReattemptActivity : BaseActivity() {

    // Stays false while a quiz has no feedback data yet
    private var backPressHandled = true
    /**
     * Read from the intent on every access; a missing bundle or key gives false.
     */
    val isLive: Boolean
        get() = intent.extras?.getBoolean("is_live", false) ?: false

    val isQuiz: Boolean
        get() = intent.extras?.getBoolean("is_quiz", false) ?: false

    /**
     * Null when the key is absent, in which case submitFeedbackRequest sends an empty id.
     */
    val testId: String?
        get() = intent.extras?.getString("key_test_id")

    lateinit var reAttemptQuestionsSharedViewModel: ReAttemptQuestionsSharedViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_question_reattempt)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        init()
    }

    /**
     * The view model is activity-scoped, so the fragment and this activity share one instance. The
     * observer is attached before the request is sent.
     */
    private fun init() {
        initFragment()
        initViewModel()
        observeFeedback()
        requestFeedback()
    }

    private fun initFragment() {
        // Without extras no fragment is added and the container stays empty.
        intent.extras?.let {
            supportFragmentManager.beginTransaction().replace(
                R.id.container,
                QuestionsReAttemptFragment.newInstance(it)
            ).commit()
        }
    }

    private fun initViewModel() {
        reAttemptQuestionsSharedViewModel = ViewModelProvider(this).get(
            ReAttemptQuestionsSharedViewModel::class.java
        )
    }

    private fun requestFeedback() {
        submitFeedbackRequest()
    }

    private fun observeFeedback() {
        reAttemptQuestionsSharedViewModel.submitFeedbackResult.observe(this, {
            // Only a Feedbacks value changes the flag. Non-null data sets it true, so back leaves
            // at once. Null data sets it false, so a quiz shows the dialog first.
            if (it is Feedbacks) {
                backPressHandled = it.data != null
            }
        })
    }

    private fun submitFeedbackRequest() {
        val feedbackRequestParams = FeedbackRequestParams()
        // A missing test id becomes an empty docId. The collection is always "tests" and innerType
        // is always empty.
        feedbackRequestParams.docId = testId ?: ""
        // The live flag picks the feedback type: "melvaVik" when live, otherwise "quizzes".
        feedbackRequestParams.type = if (isLive) "melvaVik" else "quizzes"
        feedbackRequestParams.collection = "tests"
        feedbackRequestParams.innerType = ""
        reAttemptQuestionsSharedViewModel.submitFeedback(feedbackRequestParams)
    }

    companion object {

        /**
         * Unlike launchFromLesson, this launcher writes course_id and is_live. Lesson launches
         * therefore always read isLive as false and request the non-live feedback type.
         */
        fun launchTest(
            context: Context,
            testId: String,
            testName: String,
            quesId: String,
            selectedLang: String,
            isQuiz: Boolean = false,
            courseId: String,
            isFromPromotionActivity:Boolean = false,
            isLive:Boolean = false,
            attemptNo:Int = 1
        ) {
            val intent = Intent(context, QuestionsReattemptActivity::class.java)
            intent.putExtra("key_test_id", testId)
            intent.putExtra("key_test_name", testName)
            intent.putExtra("ques_id", quesId)
            intent.putExtra("selected_lang", selectedLang)
            intent.putExtra("is_quiz", isQuiz)
            intent.putExtra("course_id", courseId)
            intent.putExtra("is_from_promotion_activity", isFromPromotionActivity)
            intent.putExtra("is_live", isLive)
            intent.putExtra("attempt_no",attemptNo)

            context.startActivity(intent)
        }

        fun launchFromLesson(
            context: Context,
            testId: String,
            testName: String,
            quesId: String,
            selectedLang: String,
            parentId: String,
            parentType: String,
            lessonId: String,
            isQuiz: Boolean = false,
            isFromPromotionActivity:Boolean = false,
            attemptNo:Int = 1
        ) {
            val intent = Intent(context, QuestionsReattemptActivity::class.java)
            intent.putExtra("key_test_id", testId)
            intent.putExtra("key_test_name", testName)
            intent.putExtra("ques_id", quesId)
            intent.putExtra("selected_lang", selectedLang)
            intent.putExtra("lesson_id", lessonId)
            intent.putExtra("parent_type", parentType)
            intent.putExtra("parent_id", parentId)
            intent.putExtra("is_quiz", isQuiz)
            intent.putExtra("is_from_promotion_activity", isFromPromotionActivity)
            intent.putExtra("attempt_no",attemptNo)
            context.startActivity(intent)
        }
    }

    override fun onBackPressed() {
        // The flag is set true after the dialog, so it is shown once until a later Feedbacks
        // result without data resets the flag. For example, with a quiz and null feedback data,
        // the first back press shows the dialog and the second finishes normally.
        if (!backPressHandled && isQuiz) {
            reAttemptQuestionsSharedViewModel.showDialog()
            backPressHandled = true
        } else
            super.onBackPressed()
    }

}
