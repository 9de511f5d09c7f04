/*
 * Scores multiple-answer questions by comparing two option arrays. getMultiCorrectState sorts a
 * pair into skipped, wrong, partly right or fully right using the MAMCQ codes.
 * getTotlaPartialMarksEarned turns only the partly-right case into marks, rounded to two decimals.
 * Other helpers split and join comma-separated options, copy marked options into sorted lists and
 * check for a response, and several of them sort the caller's array in place.
 */
package com.dornerio.tbapp.models.misc

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class TestQuizPracticeUtils {

    companion object {

        /**
         * These type codes are checked in getTotlaPartialMarksEarned, and any other type earns
         * nothing.
         */
        val PARTIAL_MARKS_TYPE_PERCO = "perCO"
        val PARTIAL_MARKS_TYPE_PERCENTCO = "percentCO"

        /**
         * Linear membership test in which a null or empty array holds nothing, so the result is
         * false.
         */
        fun isSubset(elt: String, ss: Array<String>?): Boolean {
            if (ss == null || ss.isEmpty())
                return false
            for (s in ss) {
                if (s == elt)
                    return true
            }
            return false
        }

        fun getMultiCorrectState(ss: Array<String>?, ss1: Array<String>?): Int {
            if (ss == null || ss1 == null || ss.isEmpty() || ss1.isEmpty())
                return 0
            // Any entry of ss missing from ss1 means failure, e.g. ss [A, C] against ss1 [A, B]
            // gives -1.
            var isCompleteCorrect = true
            for (s in ss) {
                if (!isSubset(s, ss1))
                    isCompleteCorrect = false
            }
            if (!isCompleteCorrect)
                return -1
            // Full credit also needs every ss1 entry in ss and equal sizes, so [A] against [A, B]
            // gives 1 while [B, A] against [A, B] gives 2.
            isCompleteCorrect = true
            for (s in ss1) {
                if (!isSubset(s, ss))
                    isCompleteCorrect = false
            }
            return if (isCompleteCorrect && ss.size == ss1.size) {
                2
            } else 1
        }

        fun getTotlaPartialMarksEarned(partialMarks: PartialMarks, ss: Array<String>?,
                                       ss1: Array<String>?, marks: Double): Double {
            var partiallyEarnedMArks = 0.0
            if (ss != null && ss1 != null) {
                val state = getMultiCorrectState(ss, ss1)
                val countCO = ss1.size
                // Only state 1 earns anything here, and states 0, -1 and 2 all leave 0.0.
                if (state == 1) {
                    //in this state ss array is a subset of ss1
                    var countPO = 0
                    for (s in ss) {
                        if (isSubset(s, ss1))
                            countPO++
                    }
                    if (partialMarks.type == PARTIAL_MARKS_TYPE_PERCO)
                        // Fixed amount per matched option, which throws if partialMarks.marks is
                        // null.
                        partiallyEarnedMArks = countPO * partialMarks.marks!!
                    else if (partialMarks.type == PARTIAL_MARKS_TYPE_PERCENTCO)
                        // Share of full marks by matched options over the ss1 size, e.g. 1 of 3
                        // with marks 4 gives 1.33 after rounding.
                        partiallyEarnedMArks = (countPO * marks) / countCO
                }
            }
            // Rounds to at most two decimals, so 4/3 becomes 1.33. The string is parsed back,
            // so it is formatted with a dot as the decimal sign whatever the default locale.
            val df = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
            val tempPartialMarks = df.format(partiallyEarnedMArks)
            return tempPartialMarks.toDouble()
        }

        fun getMultiCorrectAnswersCommaSeparated(ss: Array<String>?): String? {
            if (ss == null || ss.isEmpty()) return null
            val sb = StringBuilder()
            // Sorts the caller's array in place, so [C, A] both becomes and joins as "A, C".
            ss.sort()
            var count = 0
            for (s in ss) {
                sb.append(s)
                count++
                if (count < ss.size)
                    sb.append(", ")
            }
            return sb.toString()
        }

        fun getStringArray(s: String?): Array<String>? {
            // Splits on bare commas without trimming, so "A, C" yields "A" and " C", while null
            // stays null.
            return s?.split(",")?.toTypedArray()
        }

        fun getMultiMarkedOptions(question: Questions.Question): List<String>? {
            val list = ArrayList<String>()
            val markedOptions = question.userMultiMarkedOption
            if (markedOptions != null && markedOptions.isNotEmpty()) {
                // Sorting changes question.userMultiMarkedOption itself, and null or empty input
                // gives null rather than an empty list.
                markedOptions.sort()
                for (i in markedOptions) {
                    list.add(i)
                }
                return list
            }
            return null
        }

        fun getMultiMarkedOptions(response: TestResponse): List<String>? {
            val list = ArrayList<String>()
            val markedOptions = response.multiMarkedOptions
            if (markedOptions != null && markedOptions.isNotEmpty()) {
                markedOptions.sort()
                for (i in markedOptions) {
                    list.add(i)
                }
                return list
            }
            return null
        }

        fun isAnswered(question: Questions.Question): Boolean {
            // Type "mamcq" counts as answered by a non-empty mmo and every other type by a
            // non-empty mo, while a null response counts as unanswered.
            return if (question.type == "mamcq") {
                question.response?.mmo != null &&
                        question.response?.mmo!!.isNotEmpty()
            } else question.response?.mo != null &&
                    question.response?.mo!!.isNotEmpty()
        }

        fun isAnswered(response: TestResponse): Boolean {
            // Only null checks are made, so an empty multiMarkedOptions array still counts as
            // answered.
            return response.markedOption != null || response.multiMarkedOptions != null
        }

        /**
         * These values match the codes returned by getMultiCorrectState.
         */
        val MAMCQ_STATE_SKIPPED = 0
        val MAMCQ_STATE_INCORRECT = -1
        val MAMCQ_STATE_PARTIALCORRECT = 1
        val MAMCQ_STATE_ALLCORRECT = 2
    }
}
