package com.dornerio.tbapp.models.passes.models

/** The passes page's "experience advance preparation" block; it carries no data. */
data class AdvancePreparationClass(val id: String = "advancePreparation")
