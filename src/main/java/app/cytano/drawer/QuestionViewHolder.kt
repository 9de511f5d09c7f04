/*
 * Shows a question row for CytaNoQuestionAdapter. The number and the HTML title are set directly
 * on the views, then the click listener and the question are given to the layout's data-binding
 * variables.
 */
package app.cytano.drawer

import android.content.Context
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.PracticeQuestionBinding
import app.cytano.questionnumber.QuestionNumberBinder
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil
import com.dornerio.tbapp.models.utils.LanguageMapCodeUtil

class QuestionViewHolder(
    private val context: Context,
    private val binding: PracticeQuestionBinding
) : RecyclerView.ViewHolder(binding.root) {

    private fun setHtmlText(
        questionBinding: PracticeQuestionBinding,
        question: CytaNoQuestion,
        util: CytaNoQuestionUtil,
        language: String
    ) {
        val questionSpanned = HtmlCompat.fromHtml(util.getHTMLValue(question, language), HtmlCompat.FROM_HTML_MODE_LEGACY)
        questionBinding.titleText.text = questionSpanned
    }

    private fun setQuestionNumber(
        question: CytaNoQuestion,
        questionBinding: PracticeQuestionBinding,
        util: CytaNoQuestionUtil,
        language: String
    ) {
        // Like the title, the number reads the question through util, but always in
        // LanguageMapCodeUtil.defaultlanguage.
        QuestionNumberBinder.bindQuestionNumber(
            context,
            questionBinding.questionNumberTv,
            question,
            LanguageMapCodeUtil.defaultlanguage,
            util
        )
    }

    fun bind(
        clickListener: QuestionClickListener,
        question: CytaNoQuestion,
        util: CytaNoQuestionUtil,
        lanuage: String
    ) {
        setQuestionNumber(question, binding, util, lanuage)
        setHtmlText(binding, question, util, lanuage)

        binding.apply {
            handler = clickListener
            this.question = question
            // executePendingBindings applies the new variables now instead of on the next frame,
            // so a recycled row does not briefly show the previous question's bound values.
            executePendingBindings()
        }
    }
}
