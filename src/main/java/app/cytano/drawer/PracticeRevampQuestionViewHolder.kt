/*
 * Shows a practice question row with its number, an HTML title and a bookmark icon, and handles
 * taps on it. create inflates practice_revamp_drawer_question_item. bind sets the texts and the
 * icon and adds the click listeners. Tapping the icon toggles the bookmark through
 * SavedQuestionsViewModel, and tapping the title sends the question to the drawer ViewModel's
 * selectedQuestion. The bookmark flag is kept on both the CytaNoQuestion and its questionModel,
 * because toggling reads the model's flag while rebinding reads the question's.
 */
package app.cytano.drawer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.TwoTextImageBinding
import app.goal.state.AppPrefs
import app.cytano.questionnumber.RevampQuestionNumberBinder
import app.saveditems.SavedQuestionsViewModel
import api2.PracticeRepository
import com.bumptech.glide.Glide
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.BaseUiModule
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil
import com.dornerio.tbapp.models.utils.LanguageMapCodeUtil

class PracticeRevampQuestionViewHolder(
    private val context: Context,
    private val binding: TwoTextImageBinding
) : RecyclerView.ViewHolder(binding.root) {

    private val viewHelper = PracticeRepository(AppPrefs.getUserId())

    private fun onBookmarkClick(holder: PracticeRevampQuestionViewHolder, question: CytaNoQuestion, cytaNoResponses: CytaNoResponses, savedQuestionsSharedViewModel: SavedQuestionsViewModel, it: View?) {
        toggleBookmark(holder.binding, question, cytaNoResponses, savedQuestionsSharedViewModel)
    }

    private fun onQuestionSelected(viewModel: CytaNoDrawerViewModel, question: CytaNoQuestion, it: View?) {
        viewModel.selectedQuestion.value = question
    }

    /**
     * Branches on questionModel.isBookmarked. Saving sends the model id with the current locale's
     * language code, the "Practice" source and the practice title and id; a null title or id is
     * sent as an empty string. Removing only posts the id. Each branch shows a toast, sets both
     * flags to the new state and swaps the icon, so a later rebind draws the same state.
     */
    private fun toggleBookmark(
        questionBinding: TwoTextImageBinding,
        question: CytaNoQuestion,
        cytaNoResponses: CytaNoResponses,
        savedQuestionsSharedViewModel: SavedQuestionsViewModel
    ) {
        val questionModel = question.questionModel
        val practiceName = cytaNoResponses.getPracticeInfoResponse()?.data?.practice?.title
        val isEnglish = AppPrefs.getPrefLanguage().equals("english")
        val practiceId = cytaNoResponses.getPracticeInfoResponse().data.practice.id
        val title = cytaNoResponses.getPracticeInfoResponse().data.practice.title
        // The preference value "english" maps to "en"; any other value maps to "hn".
        questionModel.preferredLanguage = if (isEnglish) "en" else "hn"
        if (!questionModel.isBookmarked) {
            savedQuestionsSharedViewModel.saveQuestionResponse(questionModel._id, true, BaseUiModule.localeManager.getLanguageCode(), "Practice", title.orEmpty(), practiceId.orEmpty())
            ToastUtils.showToast(itemView.context, "Question Saved")
            questionModel.isBookmarked = true
            question.isBookmarked = true
            Glide.with(itemView.context).load(com.dornerio.tbapp.resource_module.R.drawable.ic_bookmark_vault_blue).into(questionBinding.iconImage)
        } else {
            savedQuestionsSharedViewModel.postRemovedQuestionId(questionModel._id)
            ToastUtils.showToast(itemView.context, "Question Removed")
            question.isBookmarked = false
            questionModel.isBookmarked = false
            Glide.with(itemView.context).load(com.dornerio.tbapp.resource_module.R.drawable.ic_bookmark).into(questionBinding.iconImage)
        }
    }

    companion object {
        private val QUESTION_ITEM_LAYOUT = R.layout.practice_revamp_drawer_question_item

        fun create(
            context: Context,
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): PracticeRevampQuestionViewHolder {
            // attachToRoot is false because RecyclerView adds the item view itself.
            val binding = DataBindingUtil.inflate<TwoTextImageBinding>(
                inflater,
                layoutResId,
                viewGroup,
                false
            )

            return PracticeRevampQuestionViewHolder(
                context,
                binding
            )
        }

        val layoutResId: Int
            get() = QUESTION_ITEM_LAYOUT
    }

    private fun setHtmlText(
        questionBinding: TwoTextImageBinding,
        question: CytaNoQuestion,
        util: CytaNoQuestionUtil,
        language: String
    ) {
        // FROM_HTML_MODE_LEGACY puts blank lines between block elements; util builds the HTML
        // string for the given language.
        val questionSpanned = HtmlCompat.fromHtml(util.getHTMLValue(question, language), HtmlCompat.FROM_HTML_MODE_LEGACY)
        questionBinding.titleText.text = questionSpanned
    }

    private fun setQuestionNumber(
        question: CytaNoQuestion,
        questionBinding: TwoTextImageBinding,
        util: CytaNoQuestionUtil,
        language: String
    ) {
        // The number is drawn with LanguageMapCodeUtil.defaultlanguage; the language argument
        // affects only the title set by setHtmlText.
        RevampQuestionNumberBinder.bindQuestionNumber(
            context,
            questionBinding.questionNumberTv,
            question,
            LanguageMapCodeUtil.defaultlanguage,
            util
        )
    }

    /**
     * A null question leaves the icon unchanged. Otherwise bookmarked questions get the filled
     * icon and all others get the outline icon.
     */
    private fun updateBookmarkIcon(question: CytaNoQuestion?) {
        question?.let {
            if (it.isBookmarked) {
                Glide.with(itemView.context).load(com.dornerio.tbapp.resource_module.R.drawable.ic_bookmark_vault_blue).into(binding.iconImage)
                it.isBookmarked = true
            } else {
                Glide.with(itemView.context).load(com.dornerio.tbapp.resource_module.R.drawable.ic_bookmark).into(binding.iconImage)
                it.isBookmarked = false
            }
        }
    }

    fun bind(
        viewModel: CytaNoDrawerViewModel,
        question: CytaNoQuestion,
        util: CytaNoQuestionUtil,
        language: String,
        cytaNoResponses: CytaNoResponses,
        savedQuestionsSharedViewModel: SavedQuestionsViewModel
    ) {
        setQuestionNumber(question, binding, util, language)
        setHtmlText(binding, question, util, language)

        updateBookmarkIcon(question)
        // The listeners are replaced on every bind and capture this bind's question and responses,
        // so a recycled holder acts on the row it now shows.
        binding.iconImage.setOnClickListener {
            onBookmarkClick(
                this,
                question,
                cytaNoResponses,
                savedQuestionsSharedViewModel,
                it
            )
        }
        binding.titleText.setOnClickListener { onQuestionSelected(viewModel, question, it) }
    }
}
