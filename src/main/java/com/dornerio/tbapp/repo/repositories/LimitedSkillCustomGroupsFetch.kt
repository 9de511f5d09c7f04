/*
 * Wraps one repository call that loads custom groups for a fixed target super group, passing the
 * repository's own filter.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.customGroups.CustomGroupsResponse

class LimitedSkillCustomGroupsFetch(
    private val repo: TestBookSelectRepo,
    private val targetSuperGroupId: String
) {
    suspend operator fun invoke(): CustomGroupsResponse {
        return repo.getCustomGroups(targetSuperGroupId, repo.getCustomGroupsFilter())
    }
}
