package com.dornerio.tbapp.models.testbookSelect.lead

import androidx.annotation.Keep

/** A lead left on the skill screens: the number to reach the student at. */
@Keep
data class SkillLeadBundle(val mobile: String)
