package com.dornerio.tbapp.models.tests.attempt

import androidx.annotation.Keep

/** The text of a question shown above its options; the repository replaces it when the test language changes. */
@Keep
data class GenericQuestionData(
    var value: String = ""
)
