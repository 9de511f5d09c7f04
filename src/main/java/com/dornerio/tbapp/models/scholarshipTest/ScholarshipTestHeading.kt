package com.dornerio.tbapp.models.scholarshipTest

import androidx.annotation.Keep

/** A section heading on the scholarship test detail screen. */
@Keep
data class ScholarshipTestHeading(val title: String)
