/*
 * Entry screen for a question's answers or MCQ view. Its intent carries a question id and an MCQ
 * flag. These are copied into fields and also passed whole, as the extras bundle, to
 * QuestionAnswersFragment as its arguments.
 */
package com.dornerio.tbapp.qna_module.questionAnswersMcq

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import bindings.ActivityQuestionsAnswersBinding
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.qna_module.R
import app.extensions.FragmentNavigator

class QuestionAnswersActivity : BaseActivity() {

    private lateinit var binding : ActivityQuestionsAnswersBinding
    private var questionId : String = ""
    private var isMcq = false

    companion object {
        fun start(context: Context, questionId: String, isMcq: Boolean) {
            val intent = Intent(context, QuestionAnswersActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // These keys must match the ones QuestionAnswersFragment reads, because the extras
            // bundle reaches it unchanged.
            intent.putExtra("question_id", questionId)
            intent.putExtra("is_mcq", isMcq)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_questions_answers)
        init()
    }

    private fun readIntentExtras() {
        intent?.let {
            it.extras?.let {
                questionId = it.getString("question_id", "")
                isMcq = it.getBoolean("is_mcq", false)
            }
        }
    }

    private fun init() {
        readIntentExtras()
        initFragment()
    }

    private fun initFragment() {
        // With no extras, no fragment is loaded and the container stays empty.
        intent.extras?.let {
            FragmentNavigator.loadFragment(
                this,
                R.id.questions_answers_fragment,
                QuestionAnswersFragment.newInstance(it),
                "QuestionAnswersFragment"
            )
        }
    }
}
