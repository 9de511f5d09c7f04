package com.dornerio.tbapp.models.calveDex

import androidx.annotation.StringRes

/** A title row of the skill courses pages, as a string resource. */
data class SkillLandingScreenTitle(@StringRes val title: Int)
