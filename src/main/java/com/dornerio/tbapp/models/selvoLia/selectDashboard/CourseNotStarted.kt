package com.dornerio.tbapp.models.selvoLia.selectDashboard

import androidx.annotation.Keep

/** The card of a bought course whose classes have not begun: when they start. */
@Keep
data class CourseNotStarted(
    var classFrom: String = ""
)
