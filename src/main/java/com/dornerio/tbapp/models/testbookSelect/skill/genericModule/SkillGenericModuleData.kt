/*
 * Wraps one nullable dashboard component as the payload of a module response.
 */
package com.dornerio.tbapp.models.testbookSelect.skill.genericModule

import com.dornerio.tbapp.models.tb_super.goalpage.DashboardComponent

data class SkillGenericModuleData(
    val genericModule: DashboardComponent?
)
