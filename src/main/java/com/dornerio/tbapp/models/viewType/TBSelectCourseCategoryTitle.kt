package com.dornerio.tbapp.models.viewType

import androidx.annotation.StringRes

/** A category title row of a course page, given as a string resource. */
data class TBSelectCourseCategoryTitle(@StringRes val title: Int)
