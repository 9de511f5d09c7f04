package com.dornerio.tbapp.models.practice

import androidx.annotation.StringRes

/** A title row of the practice screens, as a string resource, with an optional action text. */
data class PracticeTitleDashboard(@StringRes val title: Int, val ctaText: String)
