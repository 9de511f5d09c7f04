package com.dornerio.tbapp.models.calveDex

import androidx.annotation.Keep

/** The top recruiters block of a skill course page: its banner image, title and description. */
@Keep
data class CalveDexTopRecruitersInfo(val bannerApp: String? = null, val text: String? = null, val description: String? = null)
