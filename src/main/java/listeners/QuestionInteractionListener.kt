package listeners

import com.dornerio.tbapp.models.misc.QuestionResponse

/**
 * What a question screen tells the test it belongs to: the question shown, the answers marked or
 * typed, the timer and the view settings. A screen without a running test (revision) keeps the
 * defaults: every option may be marked and nothing is recorded.
 */
interface QuestionInteractionListener {
    fun setCurrentIndex(idx: Int) {}

    fun setRepositoryFlag(flag: Boolean) {}

    fun setTimerValue(value: Int) {}

    fun showDuration() {}

    /** Whether another option of [questionId] may be marked in section [sectionNumber]. */
    fun isOptionAllowed(sectionNumber: Int, questionId: String): Boolean = true

    fun storeAnsweredText(questionId: String, text: String) {}

    fun markOption(
        markedResponse: String,
        questionId: String,
        sectionNumber: Int,
        reviewMode: Boolean,
        unMark: Boolean
    ) {}

    /** [reaction] 1 for a correct answer, 2 for a wrong one. */
    fun playAnswerSound(reaction: Int) {}

    fun onPageRendered(position: Int) {}

    fun onDataRefreshed() {}

    fun onResponseSaved(myVote: QuestionResponse) {}

    fun isReadOnly(): Boolean = false

    fun isShowSolutionsEnabled(): Boolean = true
}
