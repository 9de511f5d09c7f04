/*
 * Wraps the list of personality skill rows, empty by default.
 */
package com.dornerio.tbapp.models.tests.analysis2.personality_skills

import androidx.annotation.Keep

@Keep
data class PersonalitySkillData(
    val listOfItems: List<PersonalitySkillItem> = emptyList()
)
