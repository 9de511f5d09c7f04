package com.dornerio.tbapp.models.calveDex

import androidx.annotation.Keep

/** The program features heading of a skill course page; the title is HTML. */
@Keep
data class CalveDexCourseProgramFeaturesTitleInfo(val title: String = "")
