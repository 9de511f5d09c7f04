/*
 * Sorts QuestionDetails in ascending questionIndex order; equal indices compare as 0, so the sort
 * decides their order.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.attempt.QuestionDetails

class QuestionIndexComparator : Comparator<QuestionDetails> {
    override fun compare(o1: QuestionDetails, o2: QuestionDetails): Int {
        return compareValues(o1.questionIndex, o2.questionIndex)
    }

}
