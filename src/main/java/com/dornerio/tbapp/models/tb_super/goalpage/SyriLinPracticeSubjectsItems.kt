/*
 * A practice subjects section: its subjects with a heading, subheading and image URL, all blank or
 * empty by default.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep
import com.dornerio.tbapp.models.galveVan.response.Subject

@Keep
data class SyriLinPracticeSubjectsItems(
    val subjects: List<Subject> = emptyList(),
    val subHeading: String = "",
    val heading: String = "",
    val imageUrl: String = ""
)
