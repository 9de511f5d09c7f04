package com.dornerio.tbapp.repo.repositories

class MyClassesFetch(
    private val repo: TestBookSelectRepo
){
    /**
     * Delegates directly, so the return type follows repo.getMyClasses().
     */
    suspend operator fun invoke() = repo.getMyClasses()
}
