package com.dornerio.tbapp.models.tests.analysis2.personality_skills

import androidx.annotation.Keep

/** progress is "Low", "Medium" or "High". */
@Keep
data class PersonalitySkillItem(
    val skillTitle: String? = null,
    val progress: String? = null,
    val skillDescription: String? = null
)
