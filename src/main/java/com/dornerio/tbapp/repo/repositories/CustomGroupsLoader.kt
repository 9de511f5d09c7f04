/*
 * Fetches custom groups for the key given at construction by delegating to the repository on each
 * invoke.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.customGroups.CustomGroupsResponse

class CustomGroupsLoader(
        private val repo: TestBookSelectRepo,
        private val key : String) {

    suspend operator fun invoke(): CustomGroupsResponse?
            = repo.fetchCustomGroups(key)

}
