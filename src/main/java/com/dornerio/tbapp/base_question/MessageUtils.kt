package com.dornerio.tbapp.base_question

import android.content.Context
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.models.misc.TestQuizPracticeUtils
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.Answer
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions.Question

/** Messages of the question screens, and the grading of a student's answer that they report. */
object MessageUtils {

    @JvmStatic
    fun showMessage(context: Context?, message: String?) = ToastUtils.showToast(context, message)

    /**
     * A numerical answer is correct when it lies in the answer's range (both ends included), or,
     * with no range, when it equals the correct option as a number.
     */
    @JvmStatic
    fun isNumericAnswerCorrect(markedOption: String, response: Answer, question: Question): Boolean {
        val marked = markedOption.trim().toDoubleOrNull() ?: return false
        val start = response.numericalRangeModel?.start
        val end = response.numericalRangeModel?.end
        if (start != null && end != null) return marked in start..end
        return response.correctOption?.trim()?.toDoubleOrNull() == marked
    }

    /** The state of a multiple-answer question, as TestQuizPracticeUtils' MAMCQ_STATE_* values. */
    @JvmStatic
    fun getMamcqState(multiMarkedOptions: List<String>?, multiCorrectOptions: List<String>?): Int =
        TestQuizPracticeUtils.getMultiCorrectState(
            multiMarkedOptions?.toTypedArray(),
            multiCorrectOptions?.toTypedArray()
        )
}
