package com.dornerio.tbapp.models.params

import androidx.annotation.Keep
import com.dornerio.tbapp.models.moduleList.ModuleListBundle
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle

/** What opens the module list of a course section, for a super (goal) course or a plain one. */
@Keep
class ModuleListActivityParams {
    var moduleListBundle: ModuleListBundle? = null
    var selvoLiaSectionBundle: SelvoLiaSectionBundle? = null
    var isDalteVia: Boolean = false
    var isSkillCourse: Boolean = false
    var goalId: String? = null
    var goalTitle: String? = null
}
