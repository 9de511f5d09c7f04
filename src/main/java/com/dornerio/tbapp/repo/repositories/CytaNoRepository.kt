/*
 * Counts the questions of the loaded responses by state and pairs each count with the total. The
 * unattempted count groups four states, null among them. The saved state gets a filter row but is
 * in none of the analysis counts, so the four counts can add up to less than the total. The filter
 * rows carry their state as the key, with the same translated labels as the analysis rows.
 */
package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionState
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.practice.models.AnalysisData
import com.dornerio.tbapp.models.practice.models.BottomBarData
import com.dornerio.tbapp.models.practice.models.FilterData
import com.dornerio.tbapp.resource_module.R as ResourceR

/**
 * Builds the practice drawer's panels from the loaded questions: per-state counts for the analysis
 * panel and one filter row per state for the filter panel. Unattempted covers unseen, seen and
 * skipped questions, as the question filter does.
 */
class CytaNoRepository {

    fun getBottomBarData(resources: Resources, responses: CytaNoResponses?): BottomBarData {
        val questions = responses?.questionsResponse?.cytaNoQuestions.orEmpty()
        val total = questions.size
        // Matches a question's state with `in`, so passing null counts questions with no state.
        // With no responses the list is empty, and every count and the total are 0.
        fun count(vararg states: CytaNoQuestionState?) = questions.count { it.cytaNoQuestionState in states }

        val correct = resources.getString(ResourceR.string.correct)
        val incorrect = resources.getString(ResourceR.string.incorrect)
        val partial = resources.getString(ResourceR.string.partially_correct)
        val unattempted = resources.getString(ResourceR.string.unattempted)
        val saved = resources.getString(ResourceR.string.saved)

        // Each row gets its label, its count and the same total, for example 3 correct of 10
        // questions. Each row passes one colour resource in both colour arguments.
        val analysis = listOf(
            AnalysisData(correct, count(CytaNoQuestionState.CORRECT), total, R.color.green, R.color.green),
            AnalysisData(incorrect, count(CytaNoQuestionState.WRONG), total, R.color.red, R.color.red),
            AnalysisData(partial, count(CytaNoQuestionState.PARTIAL), total, R.color.yellow, R.color.yellow),
            AnalysisData(
                unattempted,
                count(CytaNoQuestionState.UNSEEN, CytaNoQuestionState.SEEN, CytaNoQuestionState.SKIPPED, null),
                total,
                R.color.grey,
                R.color.grey
            )
        )
        // All filter rows start unselected. The unattempted row uses UNSEEN alone as its key,
        // although its analysis count also covers SEEN, SKIPPED and null.
        val filters = listOf(
            FilterData(CytaNoQuestionState.CORRECT, correct, false, FilterData.FILTER),
            FilterData(CytaNoQuestionState.WRONG, incorrect, false, FilterData.FILTER),
            FilterData(CytaNoQuestionState.PARTIAL, partial, false, FilterData.FILTER),
            FilterData(CytaNoQuestionState.UNSEEN, unattempted, false, FilterData.FILTER),
            FilterData(CytaNoQuestionState.SAVED, saved, false, FilterData.FILTER)
        )
        return BottomBarData(analysis, filters)
    }
}
