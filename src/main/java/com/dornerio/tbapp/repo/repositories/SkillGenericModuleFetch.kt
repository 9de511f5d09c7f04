package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.skill.genericModule.SkillGenericModuleResponse

/** Skill generic module data; null when the skill API is not available. */
internal class SkillGenericModuleFetch(private val repo: TestBookSelectRepo) {
    /**
     * The safe call makes this return null without any request when skill API is null.
     */
    suspend operator fun invoke(): SkillGenericModuleResponse? =
        repo.skillApi()?.getCalveDexGenericModule()
}
