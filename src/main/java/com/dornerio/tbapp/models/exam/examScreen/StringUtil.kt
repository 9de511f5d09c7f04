package com.dornerio.tbapp.models.exam.examScreen

import androidx.annotation.StringRes
import com.dornerio.tbapp.R

/** Picks the wording of doubt texts: exam screens speak of doubts, the other pages of discussions. */
object StringUtil {
    private val discussionWording = mapOf(
        R.string.ask_a_doubt to R.string.start_new_discussion,
        R.string.doubt_and_discussion_title to R.string.discussion
    )

    /** The text for a page: the doubt text itself on exam screens, else its discussion wording when there is one. */
    @JvmStatic
    @StringRes
    fun stringSwitcher(@StringRes doubtText: Int, isFromExamScreen: Boolean): Int =
        if (isFromExamScreen) doubtText else discussionWording[doubtText] ?: doubtText

    /** As above; the mains answer-writing pages keep the doubt text too. */
    @JvmStatic
    @StringRes
    fun stringSwitcher(@StringRes doubtText: Int, isFromExamScreen: Boolean, isMainsAnswerWriting: Boolean): Int =
        if (isMainsAnswerWriting) doubtText else stringSwitcher(doubtText, isFromExamScreen)
}
