/*
 * Subjects a course covers, under data; list entries may be null.
 */
package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep

@Keep
data class WhatIsCoveredCourseSubjectList(
    val data: Data = Data()
) {

    @Keep
    data class Data(
        val subjects: List<WhatIsCoveredSubject?> = emptyList()
    )
}
