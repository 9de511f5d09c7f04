package com.dornerio.tbapp.models.calveDex

/** The program cards row of the skill courses page, and whether it gets its own background. */
data class NewProgramCardList(
    val list: MutableList<NewProgramCardDataModel>,
    var changeBackgroundColor: Boolean = false
)
