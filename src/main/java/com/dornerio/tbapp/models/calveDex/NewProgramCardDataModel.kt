package com.dornerio.tbapp.models.calveDex

/** A program card of the skill courses page: its title, course kind, expected salary and card gradient. */
data class NewProgramCardDataModel(
    val classType: String? = null,
    val salaryPerMonth: String? = null,
    val productId: String? = null,
    val gradient_type: String? = null,
    val titles: String? = null
)
