/*
 * Swaps the arguments to compareValues so that larger time values sort first: with times 10 and
 * 20, 20 comes before 10.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.Response

import kotlin.comparisons.compareValues

// Orders responses by time, latest first.
internal class ResponseTimeComparator : Comparator<Response> {
    override fun compare(o: Response, o1: Response): Int =
        compareValues(o1.time, o.time)
}
