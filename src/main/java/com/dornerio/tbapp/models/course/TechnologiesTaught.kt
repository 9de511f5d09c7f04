package com.dornerio.tbapp.models.course

import androidx.annotation.Keep
import yl.c_2

/** The technologies of a skill course. */
@Keep
data class TechnologiesTaught(@field:c_2("details") var details: List<Details> = ArrayList())
