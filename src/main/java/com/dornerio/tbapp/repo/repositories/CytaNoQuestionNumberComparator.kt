/*
 * Sorts questions by descending number by swapping the arguments to compareValues: comparing 3
 * with 5 calls compareValues(5, 3), so 5 comes first.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion

import kotlin.comparisons.compareValues

// Orders questions by question number, highest first.
internal class CytaNoQuestionNumberComparator : Comparator<CytaNoQuestion> {
    override fun compare(o: CytaNoQuestion, o1: CytaNoQuestion): Int =
        compareValues(o1.questionNumber, o.questionNumber);
}
