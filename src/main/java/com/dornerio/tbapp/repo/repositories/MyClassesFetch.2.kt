package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse

/** "My classes" for the selected class id. */
internal class MyClassesFetch(private val repo: TestBookSelectRepo) {
    /**
     * Uses the selected class id as read from the repo when the fetch runs.
     */
    suspend operator fun invoke(): MyClassesResponse =
        repo.fetchMyClasses(classId = repo.selectedClassId)
}
