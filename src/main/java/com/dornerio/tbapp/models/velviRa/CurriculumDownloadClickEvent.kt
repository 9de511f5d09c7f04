package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep

@Keep
data class CurriculumDownloadClickEvent(
    val curriculum: Curriculum? = null,
    val courseId: String = "",
    val courseName: String = "",
    val action: String = "",
    val category: String? = null,
    /** Which curriculum PDF to send (empty: the course curriculum). */
    val pdfType: String = ""
)
