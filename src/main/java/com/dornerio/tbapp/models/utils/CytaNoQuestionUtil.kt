/*
 * Holds no state; every method reads or writes the question passed in. responseOf creates
 * question.response on first use, the setters fill it, and getQuestionState grades it through
 * isAnswered and isWithinBounds. addStateToQuestion copies a state into the practice's map and
 * list, and the completion checks match stats lists to the practice's questions by id.
 */
package com.dornerio.tbapp.models.utils

import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionState
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.CytaNoQuestionsStats
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.Response
import com.dornerio.tbapp.models.misc.Questions
import com.dornerio.tbapp.models.misc.TestQuizPracticeUtils
import com.google.gson.Gson

/**
 * Reads and grades practice questions: their content in a language, the student's response and
 * the state it puts the question in. A response with no marked option is a seen question; one
 * whose marked option is "" was skipped.
 */
class CytaNoQuestionUtil {

    fun getQuestionTypeMAMCQ(): String = TYPE_MAMCQ

    fun isNumerical(question: CytaNoQuestion): Boolean = question.type == TYPE_NUMERICAL

    /**
     * This, getHintValue and getSolution give "" for a missing field; getComprehension passes null
     * on.
     */
    fun getHTMLValue(question: CytaNoQuestion, language: String?): String =
        question.contentFor(language).value ?: ""

    fun getComprehension(question: CytaNoQuestion, language: String?): String? =
        question.getComprehension(language)

    fun getHintValue(question: CytaNoQuestion, language: String?): String =
        question.contentFor(language).hint ?: ""

    fun getSolution(question: CytaNoQuestion, language: String?): String =
        question.contentFor(language).sol?.value ?: ""

    /** The options as a JSON array of [prompt, value] pairs, as stringToArray reads them. */
    fun getOptionsColumn(question: CytaNoQuestion, language: String?): String? {
        // No options gives null, not "[]"; options ("A", "12") and ("B", "15") become
        // [["A","12"],["B","15"]].
        val options = question.contentFor(language).options ?: return null
        return Gson().toJson(options.map { arrayOf(it.prompt, it.value) })
    }

    fun stringToArray(options: String?): Array<Array<String?>>? = Questions.stringToArray(options)

    fun correctImagesSrc(html: String): String = Questions.correctImagesSrc(html) ?: ""

    /** The correct option's prompt, or "lower-upper" for a numerical question. */
    fun getAnswer(question: CytaNoQuestion): String = question.en.co ?: ""

    /**
     * null both before any response and for a response without mo.
     */
    fun getUserAnswer(question: CytaNoQuestion): String? = question.response?.mo

    /** The options marked on a multiple-answer question, sorted; null when none. */
    fun getMultiMarkedOptions(question: CytaNoQuestion): List<String>? =
        question.response?.mmo?.filter { it.isNotEmpty() }?.sorted()?.takeIf { it.isNotEmpty() }

    fun getMultiCorrectAnswersCommaSeparated(correctOptions: List<String>?): String? =
        TestQuizPracticeUtils.getMultiCorrectAnswersCommaSeparated(correctOptions?.toTypedArray())

    /** Time spent on the question in seconds. */
    fun getTimeSpent(question: CytaNoQuestion): Int = ((question.response?.time ?: 0L) / 1000).toInt()

    /**
     * A mamcq question counts only mmo and any other only mo, so a skip's "" or an empty list is
     * unanswered.
     */
    fun isAnswered(question: CytaNoQuestion): Boolean {
        val response = question.response ?: return false
        return if (question.type == TYPE_MAMCQ) !response.mmo.isNullOrEmpty() else !response.mo.isNullOrEmpty()
    }

    fun isSkipped(question: CytaNoQuestion): Boolean =
        question.response?.mo == "" && !isAnswered(question)

    /**
     * Order matters: no response is UNSEEN, an unanswered one SKIPPED or SEEN; only then is the
     * answer graded.
     */
    fun getQuestionState(question: CytaNoQuestion, language: String?): CytaNoQuestionState {
        val response = question.response ?: return CytaNoQuestionState.UNSEEN
        if (!isAnswered(question)) {
            return if (response.mo == "") CytaNoQuestionState.SKIPPED else CytaNoQuestionState.SEEN
        }
        return when {
            question.type == TYPE_MAMCQ -> {
                // Uses the requested language's mco only when en.mco is empty.
                val correct = question.en.mco.ifEmpty { question.contentFor(language).mco }
                when (TestQuizPracticeUtils.getMultiCorrectState(
                    response.mmo?.toTypedArray(), correct.toTypedArray()
                )) {
                    TestQuizPracticeUtils.MAMCQ_STATE_ALLCORRECT -> CytaNoQuestionState.CORRECT
                    TestQuizPracticeUtils.MAMCQ_STATE_PARTIALCORRECT -> CytaNoQuestionState.PARTIAL
                    else -> CytaNoQuestionState.WRONG
                }
            }
            // mo can't be null here: isAnswered already found it non-empty for a non-mamcq
            // question.
            isNumerical(question) ->
                if (isWithinBounds(response.mo!!, getAnswer(question))) CytaNoQuestionState.CORRECT
                else CytaNoQuestionState.WRONG
            // Exact, case-sensitive match; a null co makes getAnswer "", so every answer reaching
            // this check grades WRONG.
            response.mo == getAnswer(question) -> CytaNoQuestionState.CORRECT
            else -> CytaNoQuestionState.WRONG
        }
    }

    /**
     * Bounds ["2.5", "3.5"] and answer " 3 " give 3.0 in 2.5..3.5, true; both ends are inclusive.
     */
    private fun isWithinBounds(userAnswer: String, answer: String): Boolean {
        val bounds = Questions.getNumericalBounds(answer)
        if (bounds.size < 2) return false
        val value = userAnswer.trim().toDoubleOrNull()
        val lower = bounds[0].toDoubleOrNull()
        val upper = bounds[1].toDoubleOrNull()
        // If a number fails to parse, only an exact match with the first bound passes.
        if (value == null || lower == null || upper == null) return userAnswer.trim() == bounds[0]
        return value in lower..upper
    }

    /** Gives the question, and its copy among the practice's questions, the state. */
    fun addStateToQuestion(responses: CytaNoResponses?, question: CytaNoQuestion, state: CytaNoQuestionState) {
        // With null responses only the passed question changes; otherwise matching map and list
        // entries get the state too.
        question.cytaNoQuestionState = state
        responses?.questionsHashMap?.get(question.id)?.cytaNoQuestionState = state
        responses?.questionsResponse?.cytaNoQuestions?.forEach {
            if (it.id == question.id) it.cytaNoQuestionState = state
        }
    }

    /** Every question has been answered or skipped. */
    fun isPracticeAttempted(responses: CytaNoResponses?, stats: CytaNoQuestionsStats?): Boolean {
        // Correct, wrong, partial and skipped lists together must hold every question id; null
        // stats gives false.
        stats ?: return false
        return coversAllQuestions(
            responses,
            stats.correctQuestions + stats.wrongQuestions + stats.partialCorrectQuestions + stats.skippedQuestions
        )
    }

    /** Every question has been answered, none skipped. */
    fun isPracticeAttemptedWithoutSkipped(responses: CytaNoResponses?, stats: CytaNoQuestionsStats?): Boolean {
        stats ?: return false
        return coversAllQuestions(
            responses,
            stats.correctQuestions + stats.wrongQuestions + stats.partialCorrectQuestions
        )
    }

    /**
     * Reads each question's own response, not the stats lists; stats only needs to be non-null.
     */
    fun areAllQuestionsAttemptedNotSkipped(responses: CytaNoResponses?, stats: CytaNoQuestionsStats?): Boolean {
        val questions = responses?.questionsResponse?.cytaNoQuestions
        if (stats == null || questions.isNullOrEmpty()) return false
        return questions.all { isAnswered(it) }
    }

    private fun coversAllQuestions(responses: CytaNoResponses?, counted: List<CytaNoQuestion>): Boolean {
        val questions = responses?.questionsResponse?.cytaNoQuestions
        if (questions.isNullOrEmpty()) return false
        // Ids go into a set, so an id counted twice counts once.
        val ids = counted.mapTo(HashSet()) { it.id }
        return questions.all { it.id in ids }
    }

    /** Stores an answer from the question page: the marked option, or comma-separated marked options. */
    fun setQuestionResponse(question: CytaNoQuestion, selectedOption: String?, markedOptions: String?) {
        // null arguments leave their field as it was; "B, D,," gives mmo ["B", "D"], and "" an
        // empty, unanswered list.
        val response = responseOf(question)
        if (selectedOption != null) response.mo = selectedOption
        if (markedOptions != null) {
            response.mmo = markedOptions.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        }
    }

    /**
     * Creating the response without mo is what moves getQuestionState from UNSEEN to SEEN.
     */
    fun setQuestionSeen(question: CytaNoQuestion) {
        responseOf(question)
    }

    fun setQuestionSkipped(question: CytaNoQuestion) {
        // A skip never overwrites an answer.
        if (isAnswered(question)) return
        val response = responseOf(question)
        response.mo = ""
        response.mmo = null
    }

    /** Stamps the question's response with the moment it is reported. */
    fun setCurrentTime(question: CytaNoQuestion) {
        // Without a response nothing is stamped.
        question.response?.curTime = System.currentTimeMillis()
    }

    private fun responseOf(question: CytaNoQuestion): Response =
        question.response ?: Response(qid = question.id).also { question.response = it }

    /** Trims the blank space, line breaks and empty paragraphs around each language's texts. */
    fun validateAndStripAll(question: CytaNoQuestion) {
        for (content in LanguageMapCodeUtil.getMapForLangCode(question).values) {
            if (content == null) continue
            content.value = strip(content.value)
            content.comp = strip(content.comp)
            content.hint = strip(content.hint)
            // mco is typed non-null, hence the suppression, but reflection can still leave a null,
            // and getQuestionState calls ifEmpty on it.
            @Suppress("SENSELESS_COMPARISON")
            if (content.mco == null) content.mco = emptyList()
        }
    }

    private fun strip(html: String?): String? = html?.replace(EDGE_BLANKS, "")

    companion object {
        const val TYPE_MAMCQ = "mamcq"
        const val TYPE_NUMERICAL = "numerical"
        // Strips the leading and trailing runs of whitespace, &nbsp;, <br> forms and blank
        // <p></p>, keeping inner ones; "<p>&nbsp;</p><br/> x <br>" becomes "x".
        private val EDGE_BLANKS =
            Regex("^(\\s|&nbsp;|<br\\s*/?>|<p>(\\s|&nbsp;)*</p>)+|(\\s|&nbsp;|<br\\s*/?>|<p>(\\s|&nbsp;)*</p>)+$")
    }
}
