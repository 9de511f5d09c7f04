/*
 * Activity that takes FeedbackQuestionActivityParams from its intent and, on first creation, adds
 * a FeedbackQuestionFragment built from the whole extras bundle to its container.
 */
package com.dornerio.tbapp.feedback.questioniare

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.extensions.FragmentNavigator
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.feedback.R
import com.dornerio.tbapp.models.params.feedbackQuestion.FeedbackQuestionActivityParams

/** Hosts the feedback questionnaire; its params reach the fragment as "feedbackQuestionParams". */
class FeedbackQuestionActivity : BaseActivity() {

    companion object {
        private const val PARAMS = "feedbackQuestionParams"

        fun start(context: Context, params: FeedbackQuestionActivityParams) {
            val intent = Intent(context, FeedbackQuestionActivity::class.java).putExtra(PARAMS, params)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback_question)
        // On recreation the fragment manager restores the fragment that was already added, so
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            intent.extras?.let {
                FragmentNavigator.addFragment(this, R.id.feedback_question_container, FeedbackQuestionFragment.newInstance(it), "FeedbackQuestionFragment")
            }
        }
    }
}
