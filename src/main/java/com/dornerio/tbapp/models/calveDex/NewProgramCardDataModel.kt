package com.dornerio.tbapp.models.calveDex

/** A program card of the skill courses page: its title, course kind, expected salary and card gradient. */
data class NewProgramCardDataModel(
    val classType: String? = null,
    val salaryPerMonth: String? = null,
    val productId: String? = null,
    val gradient_type: String? = null,
    val titles: String? = null
) {
    /** The card's names as the skill course cards read them. */
    val colorCode: String? get() = gradient_type
    val courseName: String? get() = titles
    val productName: String? get() = titles
    val salary: String? get() = salaryPerMonth
}
