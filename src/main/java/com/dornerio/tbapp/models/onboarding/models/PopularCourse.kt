package com.dornerio.tbapp.models.onboarding.models

/** The row of popular exam chips in an onboarding list. */
data class PopularCourse(val target: List<Target>)
