/*
 * Loads the user's classes, building the request filter from the same repository just before the
 * call.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse

class LimitedSkillMyClassesFetch(
    private val repo: TestBookSelectRepo
) {
    suspend operator fun invoke(): MyClassesResponse {
        return repo.getMyClasses(
            filter = repo.getMyClassesFilter()
        )
    }
}
