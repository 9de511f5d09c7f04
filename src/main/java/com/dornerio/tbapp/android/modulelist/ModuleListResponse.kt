package com.dornerio.tbapp.android.modulelist

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.demo.SectionModule
import com.dornerio.tbapp.models.ixbeVex.modulesList.Entity
import yl.c_2

/**
 * The modules of one section of a purchased course (api/v1/classes/{id}/sections): the section's
 * name, its modules in order and each module's entity by module id, as the demo response carries
 * them.
 */
@Keep
data class ModuleListResponse(
    @field:c_2("curTime") val curTime: String? = null,
    @field:c_2("data") val data: Data = Data()
) {
    @Keep
    data class Data(
        @field:c_2("section") val section: Section? = null,
        @field:c_2("sectionModule") val sectionModule: List<SectionModule> = emptyList(),
        @field:c_2("entities") val entities: Map<String, Entity> = emptyMap()
    )

    @Keep
    data class Section(
        @field:c_2("_id") val id: String? = null,
        @field:c_2("name") val name: String? = null
    )
}
