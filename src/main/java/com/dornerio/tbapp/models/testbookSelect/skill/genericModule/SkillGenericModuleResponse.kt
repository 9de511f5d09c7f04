/*
 * Response envelope holding a success flag, a message, a server time string and the module
 * payload, all nullable.
 */
package com.dornerio.tbapp.models.testbookSelect.skill.genericModule

data class SkillGenericModuleResponse(
    val curTime: String?,
    val `data`: SkillGenericModuleData?,
    val message: String?,
    val success: Boolean?
)
