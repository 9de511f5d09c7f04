/*
 * Fetches super-category page details for the key given at construction, returning the
 * repository's result, including null, unchanged.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.TargetSuperGroupCategoryPageResponse

class SuperCategoryPageDetailsLoader(
        private val repo: TestBookSelectRepo,
        private val key : String
){
    suspend operator fun invoke(): TargetSuperGroupCategoryPageResponse?
            = repo.fetchSuperCategoryPageDetails(key)
}
