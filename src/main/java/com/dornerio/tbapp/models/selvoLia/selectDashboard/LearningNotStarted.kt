package com.dornerio.tbapp.models.selvoLia.selectDashboard

import androidx.annotation.Keep

/** The card shown on the class dashboard before the student has watched anything. */
@Keep
class LearningNotStarted {
    override fun equals(other: Any?): Boolean = other is LearningNotStarted

    override fun hashCode(): Int = LearningNotStarted::class.hashCode()
}
