/*
 * Invoking delegates to the repo's getMyClasses, while forSelectedClass calls fetchMyClasses with
 * the repo's selectedClassId.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse

class MyClassesFetch(
    private val repo: TestBookSelectRepo
){
    suspend operator fun invoke() = repo.getMyClasses()

    /** The repo's selected class only. */
    suspend fun forSelectedClass(): MyClassesResponse = repo.fetchMyClasses(classId = repo.selectedClassId)
}
