/*
 * Has the same fields as SyriLinPracticeSubjectsItems but is a distinct type, so the two sections
 * can be told apart by class.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import com.dornerio.tbapp.models.galveVan.response.Subject
import androidx.annotation.Keep

@Keep
data class SyriLinStudySubjectsItem(
    val subjects: List<Subject> = emptyList(),
    val subHeading: String = "",
    val heading: String = "",
    val imageUrl: String = ""
)
