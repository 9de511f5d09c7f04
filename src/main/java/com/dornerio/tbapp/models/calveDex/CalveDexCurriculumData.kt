package com.dornerio.tbapp.models.calveDex

import androidx.annotation.Keep
import com.dornerio.tbapp.models.velviRa.Curriculum

/**
 * The curriculum card of a program page: view or download the curriculum (isForDownloadCurriculum)
 * of a career program or a mini course.
 */
@Keep
data class CalveDexCurriculumData(
    val curriculum: Curriculum,
    val courseName: String? = null,
    val isCareerProgram: Boolean = false,
    val isForDownloadCurriculum: Boolean = false
)
