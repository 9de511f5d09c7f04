package com.dornerio.tbapp.models.viewType

import androidx.annotation.Keep

/** The "view all" row under a list of suggested courses; the title names the list ("AllCourses", "PreviousBatch"). */
@Keep
data class ViewAllSuggestedCourses(val title: String = "")
