package com.dornerio.tbapp.models.scholarshipTest

import androidx.annotation.Keep

/** The "why participate" block: its points, shown in one card. */
@Keep
data class ScholarshipTestDescParent(val descList: List<ScholarshipTestDesc>)
