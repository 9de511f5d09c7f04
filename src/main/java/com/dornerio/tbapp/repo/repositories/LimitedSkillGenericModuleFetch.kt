/*
 * Loads the generic skill module through the select service, or returns null without one.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.skill.genericModule.SkillGenericModuleResponse

class LimitedSkillGenericModuleFetch(
    private val repo: TestBookSelectRepo
) {
    suspend operator fun invoke(): SkillGenericModuleResponse? {
        // If the repository gives no select service, invoke returns null and makes no request.
        val service = repo.getSelectService() ?: return null
        return service.getCalveDexGenericModule()
    }
}
