/*
 * Pairs an ExerciseData with a QueryContactData; either part may be null.
 */
package com.dornerio.tbapp.models.tests.proficiencyTests.api

import androidx.annotation.Keep

@Keep
data class SwotExerciseData(
    val data: ExerciseData?,
    val doubts: QueryContactData?
)
