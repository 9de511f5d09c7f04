package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.customGroups.CustomGroupsResponse

/** Loads the custom groups of the target super group. */
internal class CustomGroupsFetch(
    private val repo: TestBookSelectRepo,
    private val targetSuperGroupId: String,
) {
    /**
     * Reads the repo's current group id at each call, so a later change to it affects the next
     * fetch.
     */
    suspend operator fun invoke(): CustomGroupsResponse =
        repo.fetchCustomGroups(targetSuperGroupId, repo.currentGroupId)
}
