/*
 * Holds the attempt chip rows as an untyped list, and attemptList returns the same list.
 */
package com.dornerio.tbapp.models.tests.analysis2

import androidx.annotation.Keep

@Keep
data class AttemptsChipsData(
    val attemptsList: List<Any> = emptyList()
) {
    val attemptList: List<Any> get() = attemptsList
}
