package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep

@Keep
data class SyriLinPracticeSubjectsItems(
    val subjects: List<Any> = emptyList(),
    val subHeading: String = "",
    val heading: String = "",
    val imageUrl: String = ""
)
